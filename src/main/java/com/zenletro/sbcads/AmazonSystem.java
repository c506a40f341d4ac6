/*
 * Shows an Amazon banner in the given layout and asks for a fresh ad on a repeating Handler timer
 * while started. Each load, failure and expansion goes to the event listener as onReceived,
 * onFailed and onClick. start() adds the view and runs the refresh once, which then reposts itself
 * every AMAZON_REFRESH_RATE. stop() cancels that timer before it removes the view, or requests
 * would go on for a hidden banner. keyDown lets BACK collapse an expanded ad before the activity
 * sees the key.
 */
package com.zenletro.sbcads;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.zenletro.sbcengine.SBCGameActivity;

public class AmazonSystem extends SBCAdSystem implements AdListener {
	private final ViewGroup mLayout;
	private final AdLayout mAdView;
	/**
	 * Bound to the looper of the thread that builds the system, which is where the refresh runs.
	 */
	private final Handler mHandler = new Handler();

	/**
	 * Requests a new ad every AMAZON_REFRESH_RATE while the system is started.
	 */
	private final Runnable mRefresh = new Runnable() {
		@Override
		public void run() {
			mAdView.loadAd();
			mHandler.postDelayed(this, SBCAdsConstants.AMAZON_REFRESH_RATE);
		}
	};

	public AmazonSystem(final SBCGameActivity aSBCEngine, final ViewGroup aLayout) {
		mLayout = aLayout;
		mAdView = new AdLayout(aSBCEngine, SBCAdsConstants.AMAZON_APP_KEY);
		mAdView.setListener(this);
	}

	@Override
	public void start() {
		mLayout.addView(mAdView, SBCAdManager.getMaxAdWidth(), SBCAdManager.getMaxAdHeight());
		// Runs at once: the first request goes out now and the next one is posted
		// AMAZON_REFRESH_RATE later.
		mRefresh.run();
	}

	@Override
	public void stop() {
		mHandler.removeCallbacks(mRefresh);
		mLayout.removeView(mAdView);
	}

	@Override
	public void destroy() {
		mAdView.destroy();
	}

	/**
	 * BACK closes an ad that the user expanded.
	 */
	@Override
	public boolean keyDown(final int aKeyCode, final KeyEvent aEvent) {
		// collapseAd() is tried only for BACK; a false result leaves the key to the activity, as
		// when nothing is expanded.
		return aKeyCode == KeyEvent.KEYCODE_BACK && mAdView.collapseAd();
	}

	@Override
	public void onAdLoaded() {
		getEventListener().onReceived(this);
	}

	@Override
	public void onAdFailedToLoad(final String aError) {
		Log.d("AdsSystem", "Amazon failed: " + aError);
		getEventListener().onFailed(this);
	}

	@Override
	public void onAdExpanded() {
		getEventListener().onClick(this);
	}
}
