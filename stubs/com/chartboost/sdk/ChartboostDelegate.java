/*
 * Every method is abstract in this stub, so a subclass must implement all of them, unlike
 * Chartboost, whose delegate gives each method a default body.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK's delegate (an ad service, not rebuilt here).
 */
public abstract class ChartboostDelegate {
	public abstract void didFailToRecordClick(String aUri, CBError.CBClickError aError);

	public abstract boolean shouldRequestInterstitial(String aLocation);

	public abstract boolean shouldDisplayInterstitial(String aLocation);

	public abstract void didCacheInterstitial(String aLocation);

	public abstract void didFailToLoadInterstitial(String aLocation, CBError.CBImpressionError aError);

	public abstract void didDismissInterstitial(String aLocation);

	public abstract void didCloseInterstitial(String aLocation);

	public abstract void didClickInterstitial(String aLocation);

	public abstract void didDisplayInterstitial(String aLocation);

	public abstract boolean shouldRequestMoreApps(String aLocation);

	public abstract boolean shouldDisplayMoreApps(String aLocation);

	public abstract void didFailToLoadMoreApps(String aLocation, CBError.CBImpressionError aError);

	public abstract void didCacheMoreApps(String aLocation);

	public abstract void didDismissMoreApps(String aLocation);

	public abstract void didCloseMoreApps(String aLocation);

	public abstract void didClickMoreApps(String aLocation);

	public abstract void didDisplayMoreApps(String aLocation);

	public abstract boolean shouldDisplayRewardedVideo(String aLocation);

	public abstract void didCacheRewardedVideo(String aLocation);

	public abstract void didFailToLoadRewardedVideo(String aLocation, CBError.CBImpressionError aError);

	public abstract void didDismissRewardedVideo(String aLocation);

	public abstract void didCloseRewardedVideo(String aLocation);

	public abstract void didClickRewardedVideo(String aLocation);

	public abstract void didCompleteRewardedVideo(String aLocation, int aReward);

	public abstract void didDisplayRewardedVideo(String aLocation);
}
