package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's errors (an ad service, not rebuilt here).
 */
public class CBError {
	public enum CBClickError {
	}

	public enum CBImpressionError {
		INTERNET_UNAVAILABLE
	}
}
