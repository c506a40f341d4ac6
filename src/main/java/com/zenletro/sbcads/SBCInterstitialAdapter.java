/*
 * Lets the game activity drive one interstitial network through one type: lifecycle calls pass
 * through, cache and show calls take an int location, and results go to the listener set with
 * setListener.
 */
package com.zenletro.sbcads;

/**
 * An interstitial network; each lifecycle method is called from the matching activity callback.
 */
public abstract class SBCInterstitialAdapter {
	private SBCInterstitialListener mListener = null;

	public void setListener(final SBCInterstitialListener aListener) {
		mListener = aListener;
	}

	public SBCInterstitialListener getListener() {
		return mListener;
	}

	public abstract String getName();

	public abstract void onCreate();

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onDestroy();

	/**
	 * True when the network used the press; SBCGameActivity then skips its default back handling.
	 */
	public abstract boolean onBackPressed();

	public abstract void cacheInterstitial(final int aLocation);

	/**
	 * In ChartBoostSystem a location past its table throws ArrayIndexOutOfBoundsException, as its
	 * test checks with 3.
	 */
	public abstract boolean showInterstitial(final int aLocation);

	public abstract boolean hasMoreAppsFeature();

	public abstract void cacheMoreApps(final int aLocation);

	public abstract void showMoreApps(final int aLocation);
}
