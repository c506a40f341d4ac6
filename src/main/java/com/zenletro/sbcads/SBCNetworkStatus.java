/*
 * Holds one banner network's state for retries: whether it failed, a failure time, and whether the
 * device's API level allows it. A new status counts as not failed and compliant.
 */
package com.zenletro.sbcads;

public class SBCNetworkStatus {
	private boolean mFailed = false;
	private long mFailedTime = 0L;
	private boolean mSDKCompliant = true;

	public boolean isFailed() {
		return mFailed;
	}

	public void setFailed(final boolean aFailed) {
		mFailed = aFailed;
	}

	public long getFailedTime() {
		return mFailedTime;
	}

	public void setFailedTime(final long aFailedTime) {
		mFailedTime = aFailedTime;
	}

	public boolean isSDKCompliant() {
		return mSDKCompliant;
	}

	public void setSDKCompliant(final boolean aSDKCompliant) {
		mSDKCompliant = aSDKCompliant;
	}
}
