/*
 * Receives an interstitial adapter's results; SBCGameActivity logs each one under the adapter's
 * name.
 */
package com.zenletro.sbcads;

public interface SBCInterstitialListener {
	public void onSucess(SBCInterstitialAdapter aAdapter);

	public void onFail(SBCInterstitialAdapter aAdapter);

	public void onDissmis(SBCInterstitialAdapter aAdapter);
}
