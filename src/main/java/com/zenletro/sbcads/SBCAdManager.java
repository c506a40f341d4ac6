/*
 * Runs one banner ad network at a time, chosen at random with the weights in SBCAdsConstants. The
 * manager keeps a failure and SDK-compliance status for each configured network. start and stop
 * move the manager between its two states. start recomputes the maximum ad size and chooses a
 * network. When the active network reports a failure, the manager marks that network, waits if
 * every network is unusable, and then swaps in another. Failed networks become selectable again
 * once REVIVE_TIME has passed.
 */
package com.zenletro.sbcads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zenletro.sbcengine.SBCGameActivity;

import java.util.Random;

public class SBCAdManager implements SBCAdEventListener {
	/**
	 * These three fields are static, so every instance shares them. They keep their defaults (0,
	 * 0, 1.0) until calculateMaxAdDimension first runs.
	 */
	private static int 						mMaxAdWidth 		= 0;
	private static int 						mMaxAdHeight 		= 0;
	private static float					mDP					= 1.0f;
	
	private SBCGameActivity 				mSBCEngine;
	private SBCAdSystem 					mSBCAdSystem;
	private final ViewGroup 				mLayout;
	private eState 							mStatus 			= eState.STOPPED;
	/**
	 * Posts the delayed network-change runnables. stop clears them all.
	 */
	private Handler 						mHandler 			= new Handler();
	
	// Ad Systems variables
	private Random 							mRnd 				= new Random();
	/**
	 * Holds an index into mSystems, not a network constant, or -1 when no network was chosen.
	 * onFailed uses it to mark the right status entry.
	 */
	private int 							mLastSBCAdSystem 	= -1;
	/**
	 * mSystemStatus, mSystems and mProbability are parallel arrays, so index i in each refers to
	 * the same network.
	 */
	private SBCNetworkStatus[] 				mSystemStatus 		= null;
	private int[] 							mSystems 			= null;
	private int[] 							mProbability 		= null;

	private static enum eState {
		STOPPED, RUNNING
	};
	
	public static int getMaxAdWidth() {
		return mMaxAdWidth;
	}
	
	public static int getMaxAdHeight() {
		return mMaxAdHeight;
	}

	public static float getDP() {
		return mDP;
	}

	public SBCAdManager(final SBCGameActivity aSBCEngine, final ViewGroup aLayout) {
		mSBCEngine 		= aSBCEngine;
		mLayout 		= aLayout;
		mSystems 		= SBCAdsConstants.bannerSystems;
		mProbability 	= SBCAdsConstants.probability;
				
		// Ad system's status		
		mSystemStatus 	= new SBCNetworkStatus[mSystems.length];		
		for( int i = 0; i< mSystemStatus.length; i++ ) {
			mSystemStatus[i] = new SBCNetworkStatus();
		}

		setSDKCompliance();
	}

	/**
	 * Reads the GL view size and falls back to the display size when a dimension is -1. The width
	 * divides by 800 and then multiplies back, so 1080 becomes 1.35 and then 1080. The height
	 * scales 150 by height/1280, so 1920 gives 225.
	 */
	public void calculateMaxAdDimension() {
		mDP = mSBCEngine.getApplicationContext().getResources().getDisplayMetrics().density;
		
		DisplayMetrics dm = new DisplayMetrics();
		mSBCEngine.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		float adWidth, adHeight;
		
		adWidth = SBCGameActivity.getGLViewWidth();
		if(adWidth == -1) {
			adWidth = dm.widthPixels;
		}
		
		adWidth = adWidth / 800;	// TODO - magic number
		mMaxAdWidth = (int) (800 * adWidth + 0.5f); // TODO - magic number
		
		adHeight = SBCGameActivity.getGLViewHeight();
		if(adHeight == -1) {
			adHeight = dm.heightPixels;
		}
		
		adHeight = adHeight / 1280;	// TODO - magic number
		mMaxAdHeight = (int) (150 * adHeight + 0.5f); // TODO - magic number

		Log.d("AdsSystem", "density:" + mDP + " adMaxHeight:" + mMaxAdHeight + " adMaxWidth:" + mMaxAdWidth);
	}
	
	public void setSDKCompliance() {
		int currentSDK = Build.VERSION.SDK_INT;
		
		// Only ADMOB entries get a compliance check. The other networks keep whatever their status
		// object was created with.
		for (int i=0; i < mSystemStatus.length; i++) {
			SBCNetworkStatus status = mSystemStatus[i];
			int system = mSystems[i];
			
			if(system == SBCAdsConstants.ADMOB) {
				status.setSDKCompliant(AdMobSystem.isCurrentSDKCompliant(currentSDK));
			}
		}
	}

	public void start() {
		Log.d("AdsSystem", "starting AdsSystem");
		if (mStatus == eState.RUNNING) {
			Log.d("AdsSystem", "AdsSystem already started");

		} else {
			// Any leftover network is destroyed first, so mSBCAdSystem is always null by the time
			// the check below runs.
			stopAndDestroyAdSystem();
			calculateMaxAdDimension();
			if (mSBCAdSystem == null) {
				setAdSystem();
			}
			if (mSBCAdSystem != null) {
				mSBCAdSystem.start();
			}
			// The state becomes RUNNING even when the device is offline and no network was chosen.
			mStatus = eState.RUNNING;
		}
	}

	public void stop() {
		Log.d("AdsSystem", "stopping AdsSystem");
		if (mStatus == eState.STOPPED) {
			Log.d("AdsSystem", "AdsSystem already stopped");

		} else {
			// Dropping the pending runnables keeps a scheduled network change from starting a
			// network after stop.
			mHandler.removeCallbacksAndMessages(null);
			if (mSBCAdSystem != null) {
				stopAndDestroyAdSystem();
			}
			mStatus = eState.STOPPED;
		}
	}

	public boolean keyDown(final int aKeyCode, final KeyEvent aEvent) {
		return (mSBCAdSystem != null) ? mSBCAdSystem.keyDown(aKeyCode, aEvent) : false;
	}
	
	public void stopAndDestroyAdSystem() {
		if (mSBCAdSystem != null) {			
			// The network is stopped before it is destroyed. The field is then cleared so keyDown
			// and later checks see no network.
			mSBCAdSystem.stop();
			mSBCAdSystem.destroy();
			mSBCAdSystem = null;
		}
	}

	private void setAdSystem() {
		// When offline, the method returns with mSBCAdSystem still null, because both callers
		// destroyed the previous network beforehand.
		if (!isOnline()) {
			Log.d("AdsSystem", "system is off-line");
			return;
		}
		Log.d("AdsSystem", "selecting new ad system");
		
		// Reviving first lets a network whose failure has expired take part in this draw.
		reviveAdSystems();
		int newSystem = chooseAdSystem();
		
		if (newSystem == -1) {
			mSBCAdSystem = null;
			mLastSBCAdSystem = -1;

		} else {
			// The switch acts on the network constant. Any constant other than ADMOB or AMAZON
			// leaves mSBCAdSystem null but still records the index.
			switch (mSystems[newSystem]) {
			case SBCAdsConstants.ADMOB:
				mSBCAdSystem = new AdMobSystem(mSBCEngine, mLayout);
				Log.d("AdsSystem", "AdMob selected");
				break;
				
			case SBCAdsConstants.AMAZON:
				mSBCAdSystem = new AmazonSystem(mSBCEngine, mLayout);
				Log.d("AdsSystem", "Amazon selected");
				break;

			default:
				break;
			}

			mLastSBCAdSystem = newSystem;
			if(mSBCAdSystem != null) {
				// Registering the manager as listener is how onFailed reaches it.
				mSBCAdSystem.setEventListener(this);
			}
		}
	}

	/**
	 * Draws a weighted index. prob is 0 to 99 and is compared with running totals; with {80, 20},
	 * a draw of 0–79 picks index 0 and 80–99 picks index 1. If the drawn network is failed or
	 * non-compliant, the method scans forward with wrap-around for the first usable one. It
	 * returns -1 when none is usable, or when the weights total less than the draw.
	 */
	private int chooseAdSystem() {
		int result = -1;
		final int systemsCount = mSystems.length;
		final int prob = mRnd.nextInt(100);

		int cumul = 0;
		for (int i = 0; i < systemsCount;) {
			cumul += mProbability[i];

			if (prob < cumul) {
				if (mSystemStatus[i].isFailed() 
					|| !mSystemStatus[i].isSDKCompliant() ) {
					// look for the next usable system, wrapping around
					for (int idx = i + 1; idx != i; idx++) {
						if (idx >= systemsCount) {
							idx = 0;
							// Reaching the start index again after wrapping means every other
							// network was checked. For example, with two networks and i = 0, idx
							// goes 1 then 0 and stops.
							if (idx == i) {
								break;
							}
						}

						if (!mSystemStatus[idx].isFailed() && mSystemStatus[idx].isSDKCompliant()) {
							result = idx;
							break;
						}
					}
				} else {
					result = i;
				}
				break;

			} else {
				i++;
			}
		}

		return result;
	}

	private void reviveAdSystems() {
		final int systemsCount = mSystems.length;
		final long currentTime = System.currentTimeMillis();

		for (int i = 0; i < systemsCount; i++) {
			final SBCNetworkStatus status = mSystemStatus[i];
			// A failure older than REVIVE_TIME (240000 ms) is cleared, and the failure time is
			// reset to 0.
			if (status.isFailed() && (currentTime - status.getFailedTime()) > SBCAdsConstants.REVIVE_TIME) {
				Log.d("AdsSystem", "Reviving system " + SBCAdsConstants.systemsNames[mSystems[i]]);
				status.setFailedTime(0L);
				status.setFailed(false);
			}
		}
	}

	/**
	 * Returns true when every network is failed or non-compliant, and also when there are no
	 * networks. The loop stops at the first usable network.
	 */
	private boolean allAdSystemsFailed() {
		boolean result = true;

		for (int i = mSystems.length - 1; i >= 0 && result; i--) {
			result = result && (mSystemStatus[i].isFailed() || !mSystemStatus[i].isSDKCompliant());
		}

		return result;
	}

	private void changeAdSystem() {		
		long scheduleTime = 0L;
		// The switch happens at once if any network is still usable. Otherwise it waits
		// NEXT_TRY_TIME (120000 ms).
		if (allAdSystemsFailed()) {
			scheduleTime = SBCAdsConstants.NEXT_TRY_TIME;
		}
		Log.d("AdsSystem", "Change Ad System in " + scheduleTime + " millis");

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("AdsSystem", "Changing ad system");
				if (mSBCAdSystem != null) {
					stopAndDestroyAdSystem();
				}
				setAdSystem();
				if (mSBCAdSystem != null) {
					mSBCAdSystem.start();
				}
			}
		}, scheduleTime);
	}

	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mSBCEngine.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		return nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
	}

	@Override
	public void onFailed(SBCAdSystem aSBCAdSystem) {
		// Failures from a network that is no longer current, such as a late callback from a
		// destroyed one, are ignored.
		if(aSBCAdSystem == mSBCAdSystem) {
			if (mLastSBCAdSystem != -1) {
				mSystemStatus[mLastSBCAdSystem].setFailed(true);
				// The timestamp lets reviveAdSystems clear this failure once REVIVE_TIME has
				// passed.
				mSystemStatus[mLastSBCAdSystem].setFailedTime(System.currentTimeMillis());
			}
			changeAdSystem();
		}
	}

	@Override
	public void onClick(SBCAdSystem aSBCAdSystem) {
		// TO-IMPLEMENT
	}
	
	@Override
	public void onReceived(SBCAdSystem aSBCAdSystem) {
		// TO-IMPLEMENT
	}
}
