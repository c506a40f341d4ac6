/*
 * Puts a Google banner into the given layout and turns the SDK's callbacks into events for the
 * listener from getEventListener(). A load becomes onReceived, a failure is logged with its code
 * and becomes onFailed, and an opened ad becomes onClick. start() adds the view and requests an
 * ad, stop() only takes the view out, and destroy() releases the SDK view. The listener is read
 * when each callback arrives, so it must be set before the first answer comes.
 */
package com.zenletro.sbcads;

import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.zenletro.sbcengine.SBCGameActivity;

public class AdMobSystem extends SBCAdSystem {
	/**
	 * The Google Mobile Ads SDK runs from this API level up.
	 */
	private static final int MIN_SDK = 9;
	private final ViewGroup mLayout;
	private final AdView mAdView;

	/**
	 * Lets the caller leave this network out on older devices: level 8 gives false and 9 gives
	 * true.
	 */
	public static boolean isCurrentSDKCompliant(final int aSDK) {
		return aSDK >= MIN_SDK;
	}

	public AdMobSystem(final SBCGameActivity aSBCEngine, final ViewGroup aLayout) {
		mLayout = aLayout;
		mAdView = new AdView(aSBCEngine);
		mAdView.setAdUnitId(SBCAdsConstants.ADMOB_AD_UNIT_ID);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				getEventListener().onReceived(AdMobSystem.this);
			}

			@Override
			public void onAdFailedToLoad(final int aErrorCode) {
				Log.d("AdsSystem", "AdMob failed, error " + aErrorCode);
				getEventListener().onFailed(AdMobSystem.this);
			}

			@Override
			public void onAdOpened() {
				getEventListener().onClick(AdMobSystem.this);
			}
		});
	}

	@Override
	public void start() {
		// The size is read from SBCAdManager on every start, so a game view laid out later gives a
		// new size at the next start.
		mLayout.addView(mAdView, SBCAdManager.getMaxAdWidth(), SBCAdManager.getMaxAdHeight());
		mAdView.loadAd();
	}

	@Override
	public void stop() {
		mLayout.removeView(mAdView);
	}

	@Override
	public void destroy() {
		mAdView.destroy();
	}

	/**
	 * AdMob opens its ads in an activity of its own, so no key is used here.
	 */
	@Override
	public boolean keyDown(final int aKeyCode, final KeyEvent aEvent) {
		return false;
	}
}
