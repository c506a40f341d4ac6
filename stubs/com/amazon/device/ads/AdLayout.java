package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Amazon Mobile Ads SDK's banner (an ad service, not rebuilt here): a view of one
 * solid colour with the network's name. A request is answered a second later on the main looper:
 * loaded while the device is online, failed with a network error while it is offline. A tap
 * expands the ad over its parent; collapseAd() puts it back.
 */
public class AdLayout extends TextView {
	private AdListener mListener;
	private ViewGroup.LayoutParams mCollapsedParams = null;

	/**
	 * The stand-in serves every app key alike.
	 */
	public AdLayout(final Context aContext, final String aAppKey) {
		super(aContext);
		setText("Amazon");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(0xff, 0x99, 0x00));
		setClickable(true);
	}

	public void setListener(final AdListener aListener) {
		mListener = aListener;
	}

	public void loadAd() {
		new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				final NetworkInfo info = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (mListener == null) {
					return;
				} else if (info != null && info.isConnected()) {
					mListener.onAdLoaded();
				} else {
					mListener.onAdFailedToLoad("Network Error");
				}
			}
		}, 1000);
	}

	@Override
	public boolean performClick() {
		if (mCollapsedParams == null) {
			mCollapsedParams = getLayoutParams();
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mListener.onAdExpanded();
		}
		return super.performClick();
	}

	/**
	 * Returns true when an expanded ad was collapsed.
	 */
	public boolean collapseAd() {
		if (mCollapsedParams == null) {
			return false;
		}
		setLayoutParams(mCollapsedParams);
		mCollapsedParams = null;
		return true;
	}

	public void destroy() {
		mListener = null;
	}
}
