package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK's listener (an ad service, not rebuilt here).
 */
public interface AdListener {
	public void onAdLoaded();

	public void onAdFailedToLoad(String aError);

	public void onAdExpanded();
}
