package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner (an ad service, not rebuilt here): a view of one
 * solid colour with the network's name. A request is answered a second later on the main looper:
 * loaded while the device is online, failed with a network error while it is offline. A tap
 * opens the ad.
 */
public class AdView extends TextView {
	private AdListener mListener;

	public AdView(final Context aContext) {
		super(aContext);
		setText("AdMob");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x1a, 0x73, 0xe8));
		setClickable(true);
	}

	/**
	 * The stand-in serves every ad unit alike.
	 */
	public void setAdUnitId(final String aAdUnitId) {
	}

	public void setAdListener(final AdListener aListener) {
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
					mListener.onAdFailedToLoad(AdListener.ERROR_CODE_NETWORK_ERROR);
				}
			}
		}, 1000);
	}

	@Override
	public boolean performClick() {
		mListener.onAdOpened();
		return super.performClick();
	}

	public void destroy() {
		mListener = null;
	}
}
