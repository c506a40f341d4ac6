package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's listener (an ad service, not rebuilt here).
 */
public abstract class AdListener {
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(final int aErrorCode) {
	}

	public void onAdOpened() {
	}
}
