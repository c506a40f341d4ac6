/*
 * Adapts the Chartboost SDK to the interstitial adapter interface. The constructor stores the
 * activity and listener and then calls onCreate, which starts the SDK and registers the inner
 * delegate. The lifecycle and back-key methods pass straight through to the SDK's static methods
 * with the stored activity. The cache and show calls turn an integer index into a named location
 * from SBCAdsConstants.CHARTBOOST_LOCATIONS. The delegate logs every SDK callback. It reports
 * interstitial cache, load failure and dismissal to the listener, and sends more-apps failure and
 * dismissal to the engine as message 131.
 */
package com.zenletro.sbcads;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.zenletro.sbcengine.SBCGameActivity;

public class ChartBoostSystem extends SBCInterstitialAdapter {

	private static final String TAG = "Chartboost";
	/**
	 * Every Chartboost lifecycle call receives this activity. It must be assigned before onCreate
	 * runs, because startWithAppId and Chartboost.onCreate both read it.
	 */
	private SBCGameActivity mSBCEngine = null;

	public ChartBoostSystem(final SBCGameActivity aSBCEngine, final SBCInterstitialListener aSBCInterstitialListener) {
		mSBCEngine = aSBCEngine;
		// The listener is set before onCreate registers the delegate, so a delegate callback never
		// finds getListener() unset.
		setListener(aSBCInterstitialListener);
		onCreate();
	}

	@Override
	public String getName() {
		return TAG;
	}

	@Override
	public void onCreate() {
		String appId = SBCAdsConstants.CHARTBOOST_APP_ID;
		String appSignature = SBCAdsConstants.CHARTBOOST_APP_SIGNATURE;
		
		// The SDK is started with the app id and signature first. The delegate and lifecycle
		// onCreate are set up only after that.
		Chartboost.startWithAppId(mSBCEngine, appId, appSignature);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setImpressionsUseActivities(true);
		// A new delegate instance is registered on each onCreate call. Its callbacks feed this
		// adapter's listener and mSBCEngine.
		Chartboost.setDelegate(new ChartboostInterstitialListener());
		Chartboost.onCreate(mSBCEngine);
	}
	
	@Override
	public void onStart() {
		Chartboost.onStart(mSBCEngine);
	}

	@Override
	public void onStop() {
		Chartboost.onStop(mSBCEngine);
	}

	@Override
	public void onPause() {
		Chartboost.onPause(mSBCEngine);
	}

	@Override
	public void onResume() {
		Chartboost.onResume(mSBCEngine);
	}

	@Override
	public void onDestroy() {
		Chartboost.onDestroy(mSBCEngine);
	}
	
	@Override
	public boolean onBackPressed() {
		// Returns the SDK's answer unchanged, so the caller learns whether an open Chartboost view
		// took the back press.
		return Chartboost.onBackPressed();
	}

	@Override
	public void cacheInterstitial(final int aLocation) {
		// aLocation must be 0 to 2 to index CHARTBOOST_LOCATIONS; for example, 1 becomes "On game
		// start". An index outside that range throws ArrayIndexOutOfBoundsException before the SDK
		// is called.
		Log.i(TAG, "START CACHING FOR '" + SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation] + "'");
		Chartboost.cacheInterstitial(SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation]);
	}

	@Override
	public boolean showInterstitial(final int aLocation) {
		Log.i(TAG, "SHOW '" + SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation] + "'");
		Chartboost.showInterstitial(SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation]);
		// Returns true whether or not an ad was actually shown. The outcome only arrives later
		// through the delegate callbacks.
		return true;
	}
	
	@Override
	public boolean hasMoreAppsFeature() {
		return true;
	}
	
	@Override
	public void cacheMoreApps(final int aLocation) {
		Log.i(TAG, "START CACHING FOR MORE APPS '" + SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation] + "'");
		// Uses the same location table as interstitials, so the same index range applies.
		Chartboost.cacheMoreApps(SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation]);
	}

	@Override
	public void showMoreApps(final int aLocation) {
		Log.i(TAG, "SHOW MORE APPS '" + SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation] + "'");
		Chartboost.showMoreApps(SBCAdsConstants.CHARTBOOST_LOCATIONS[aLocation]);
	}

	/**
	 * An inner, non-static class, so its callbacks can reach ChartBoostSystem.this for the
	 * listener and the outer mSBCEngine.
	 */
	class ChartboostInterstitialListener extends ChartboostDelegate {
		 
		@Override
		public void didFailToRecordClick(String aUri, CBError.CBClickError aError) {
			Log.i(TAG, "DID FAILED TO RECORD CLICK " + (aUri==null ? "null" : aUri) + ", error: " + aError.name());
		}
		
		@Override
		public boolean shouldRequestInterstitial(String aLocation) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (aLocation==null ? "null" : aLocation));
			// Returning true lets the SDK make every interstitial request without any filtering by
			// location.
			return true;
		}
		
		@Override
		public boolean shouldDisplayInterstitial(String aLocation) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (aLocation==null ? "null" : aLocation));
			return true;
		}
		
		@Override
		public void didCacheInterstitial(String aLocation) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (aLocation==null ? "null" : aLocation));
			// Passing the outer adapter tells the listener which adapter has an interstitial
			// ready.
			getListener().onSucess(ChartBoostSystem.this);
		}

		@Override
		public void didFailToLoadInterstitial(String aLocation, CBError.CBImpressionError aError) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (aLocation==null ? "null" : aLocation) + " Error: " + aError.name());
			// Load failures for any location are reported the same way. The error is only logged.
			getListener().onFail(ChartBoostSystem.this);
		}
		
		@Override
		public void didDismissInterstitial(String aLocation) {
			Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (aLocation==null ? "null" : aLocation));
			// Only dismissal is forwarded to the listener. The close and click callbacks below are
			// only logged.
			getListener().onDissmis(ChartBoostSystem.this);
		}
		
		@Override
		public void didCloseInterstitial(String aLocation) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (aLocation==null ? "null" : aLocation));			
		}

		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location==null ? "null" : location));
		}
		
		@Override
	    public void didDisplayInterstitial(String location) {
	        Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location==null ? "null" : location));	        
	    }
		
		@Override
	    public boolean shouldRequestMoreApps(String location) {
	        Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location==null ? "null" : location));
	        return true;
	    }
		
		@Override
	    public boolean shouldDisplayMoreApps(String location) {
	        Log.i(TAG, "SHOULD DISPLAY MORE APPS: " + (location==null ? "null" : location));
	        return true;
	    }
		
		@Override
	    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
	        Log.i(TAG, "DID FAIL TO LOAD MOREAPPS " + (location==null ? "null" : location) + " Error: " + error.name());
	        // A more-apps load failure is reported to the engine as message 131 with a first
	        // argument of -1.
	        mSBCEngine.sendMessage(131,-1,0);
	    }

		@Override
	    public void didCacheMoreApps(String location) {
	        Log.i(TAG, "DID CACHE MORE APPS: " + (location==null ? "null" : location));
	    }
		
		@Override
	    public void didDismissMoreApps(String location) {
	        Log.i(TAG, "DID DISMISS MORE APPS " + (location==null ? "null" : location));
	        // Dismissal sends the same message 131, with a first argument of 0 instead of -1.
	        mSBCEngine.sendMessage(131,0,0);
	    }
		
		@Override
	    public void didCloseMoreApps(String location) {
	        Log.i(TAG, "DID CLOSE MORE APPS: " + (location==null ? "null" : location));
	    }
		
		@Override
	    public void didClickMoreApps(String location) {
	        Log.i(TAG, "DID CLICK MORE APPS: " + (location==null ? "null" : location));
	    }
		
		@Override
	    public void didDisplayMoreApps(String location) {
	        Log.i(TAG, "DID DISPLAY MORE APPS: " + (location==null ? "null" : location));	        
	    }
		 
		@Override
	    public boolean shouldDisplayRewardedVideo(String location) {
	        // The rewarded video callbacks from here on only log. Nothing reaches the listener or
	        // the engine, including the reward amount.
	        Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location==null ? "null" : location)));	        
	        return true;
	    }

		@Override
	    public void didCacheRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", (location==null ? "null" : location)));
	    }
		
		@Override
	    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
	        Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", (location==null ? "null" : location), error.name()));
	    }
		
		@Override
	    public void didDismissRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", (location==null ? "null" : location)));
	    }
		
		@Override
	    public void didCloseRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", (location==null ? "null" : location)));
	    }

		@Override
	    public void didClickRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", (location==null ? "null" : location)));
	    }
		
		@Override
	    public void didCompleteRewardedVideo(String location, int reward) {
	        Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location==null ? "null" : location), reward));
	    }
		
		@Override
	    public void didDisplayRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO: '%s'", (location==null ? "null" : location)));
	    }			
	}
}
