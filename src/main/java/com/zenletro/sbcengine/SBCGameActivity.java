/*
 * Sets up the game: a full-screen game view, a wrap-content banner layout centred at its top, a
 * banner manager that fills that layout, and a Chartboost interstitial adapter. Each lifecycle
 * callback is passed on to the adapter, and the banner manager runs only between onResume and
 * onPause. A key goes first to the banner manager in onKeyDown, a back press then to the
 * interstitial in onBackPressed, and only after that to the default finish. The static instance
 * lets other code reach the game view's size.
 */
package com.zenletro.sbcengine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.zenletro.sbcads.ChartBoostSystem;
import com.zenletro.sbcads.SBCAdManager;
import com.zenletro.sbcads.SBCInterstitialAdapter;
import com.zenletro.sbcads.SBCInterstitialListener;

/**
 * The start: the game view with the banner layout over it, driving the banner ads and the
 * Chartboost interstitials through the activity's lifecycle.
 */
public class SBCGameActivity extends Activity implements SBCInterstitialListener {
	/**
	 * Set in onCreate and never cleared, so it points to the last activity created; the static
	 * size getters throw a NullPointerException before the first onCreate.
	 */
	private static SBCGameActivity			mSBCGameActivity	= null;

	private SBCGLView						mGLView;
	private SBCAdManager					mSBCAdManager;
	private SBCInterstitialAdapter			mInterstitialAdapter;

	public static SBCGameActivity getSBCGameActivity() {
		return mSBCGameActivity;
	}

	/**
	 * The game view's width in pixels, or -1 while it is not laid out.
	 */
	public static int getGLViewWidth() {
		// The banner manager uses this: its test sees a 320 by 55 limit before layout and 1080 by
		// 225 once the game view is laid out at 1080 by 1920.
		return mSBCGameActivity.mGLView.isLaidOut() ? mSBCGameActivity.mGLView.getWidth() : -1;
	}

	public static int getGLViewHeight() {
		return mSBCGameActivity.mGLView.isLaidOut() ? mSBCGameActivity.mGLView.getHeight() : -1;
	}

	public void sendMessage(final int aMessage, final int aArg1, final int aArg2) {
		mGLView.sendMessage(aMessage, aArg1, aArg2);
	}

	@Override
	protected void onCreate(final Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		mSBCGameActivity = this;
		mGLView = new SBCGLView(this);
		setContentView(mGLView);
		final FrameLayout bannerLayout = new FrameLayout(this);
		// Added after the game view, so it is the content's second child and drawn over the game;
		// the tests find the banner there.
		addContentView(bannerLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		mSBCAdManager = new SBCAdManager(this, bannerLayout);
		// The activity serves both as the Activity Chartboost needs and as the listener for its
		// results.
		mInterstitialAdapter = new ChartBoostSystem(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mInterstitialAdapter.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSBCAdManager.start();
		mInterstitialAdapter.onResume();
	}

	@Override
	protected void onPause() {
		// Banners stop before super.onPause(), the reverse of onResume, which starts them after
		// super.onResume().
		mSBCAdManager.stop();
		mInterstitialAdapter.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		mInterstitialAdapter.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mInterstitialAdapter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The default handling finishes the activity, so it runs only when no interstitial was
		// closed by this press.
		if (!mInterstitialAdapter.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(final int aKeyCode, final KeyEvent aEvent) {
		// When a network uses the key, super.onKeyDown is skipped and the key is not tracked, so
		// the key-up does not reach onBackPressed; the Amazon test sees the activity stay open.
		return mSBCAdManager.keyDown(aKeyCode, aEvent) || super.onKeyDown(aKeyCode, aEvent);
	}

	@Override
	public void onSucess(final SBCInterstitialAdapter aAdapter) {
		// These log lines are what ChartBoostSystemTest searches for, so changing their text
		// breaks it.
		Log.d("AdsSystem", aAdapter.getName() + " interstitial cached");
	}

	@Override
	public void onFail(final SBCInterstitialAdapter aAdapter) {
		Log.d("AdsSystem", aAdapter.getName() + " interstitial failed");
	}

	@Override
	public void onDissmis(final SBCInterstitialAdapter aAdapter) {
		Log.d("AdsSystem", aAdapter.getName() + " interstitial dismissed");
	}
}
