package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt here). A cache or show request asks
 * the delegate's should... method first and is answered later on the main looper: failed while
 * the device is offline; else cached, or shown as a full-screen placeholder of one solid colour
 * over the activity until the back press closes it.
 */
public class Chartboost {
	private static Activity mActivity = null;
	private static ChartboostDelegate mDelegate = null;
	private static TextView mShown = null;
	private static String mShownLocation = null;
	private static boolean mShownMoreApps = false;

	/**
	 * The app ID and signature are ignored in this stub, unlike Chartboost, which uses them to
	 * identify the app to its service.
	 */
	public static void startWithAppId(final Activity aActivity, final String aAppId, final String aAppSignature) {
		mActivity = aActivity;
	}

	/**
	 * Does nothing in this stub, unlike Chartboost, which sets how much its SDK logs.
	 */
	public static void setLoggingLevel(final CBLogging.Level aLevel) {
	}

	public static void setImpressionsUseActivities(final boolean aUseActivities) {
	}

	public static void setDelegate(final ChartboostDelegate aDelegate) {
		mDelegate = aDelegate;
	}

	public static void onCreate(final Activity aActivity) {
		mActivity = aActivity;
	}

	public static void onStart(final Activity aActivity) {
	}

	public static void onStop(final Activity aActivity) {
	}

	public static void onPause(final Activity aActivity) {
	}

	public static void onResume(final Activity aActivity) {
	}

	public static void onDestroy(final Activity aActivity) {
	}

	public static void cacheInterstitial(final String aLocation) {
		if (mDelegate.shouldRequestInterstitial(aLocation)) {
			answer(aLocation, false, false);
		}
	}

	public static void showInterstitial(final String aLocation) {
		if (mDelegate.shouldDisplayInterstitial(aLocation)) {
			answer(aLocation, false, true);
		}
	}

	public static void cacheMoreApps(final String aLocation) {
		if (mDelegate.shouldRequestMoreApps(aLocation)) {
			answer(aLocation, true, false);
		}
	}

	public static void showMoreApps(final String aLocation) {
		if (mDelegate.shouldDisplayMoreApps(aLocation)) {
			answer(aLocation, true, true);
		}
	}

	/**
	 * Closes a shown placeholder; false when none is shown.
	 */
	public static boolean onBackPressed() {
		if (mShown == null) {
			return false;
		}
		((ViewGroup) mShown.getParent()).removeView(mShown);
		mShown = null;
		if (mShownMoreApps) {
			mDelegate.didDismissMoreApps(mShownLocation);
			mDelegate.didCloseMoreApps(mShownLocation);
		} else {
			mDelegate.didDismissInterstitial(mShownLocation);
			mDelegate.didCloseInterstitial(mShownLocation);
		}
		return true;
	}

	private static void answer(final String aLocation, final boolean aMoreApps, final boolean aShow) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final NetworkInfo info = ((ConnectivityManager) mActivity.getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (info == null || !info.isConnected()) {
					if (aMoreApps) {
						mDelegate.didFailToLoadMoreApps(aLocation, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
					} else {
						mDelegate.didFailToLoadInterstitial(aLocation, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
					}
				} else if (!aShow) {
					if (aMoreApps) {
						mDelegate.didCacheMoreApps(aLocation);
					} else {
						mDelegate.didCacheInterstitial(aLocation);
					}
				} else if (mShown == null) {
					mShown = new TextView(mActivity);
					mShown.setText(aMoreApps ? "More Apps" : "Ad");
					mShown.setGravity(Gravity.CENTER);
					mShown.setTextColor(Color.WHITE);
					mShown.setBackgroundColor(Color.rgb(0x30, 0x10, 0x60));
					mShownLocation = aLocation;
					mShownMoreApps = aMoreApps;
					mActivity.addContentView(mShown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					if (aMoreApps) {
						mDelegate.didDisplayMoreApps(aLocation);
					} else {
						mDelegate.didDisplayInterstitial(aLocation);
					}
				}
			}
		});
	}
}
