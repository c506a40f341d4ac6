/*
 * Receives a banner network's outcome, and each call names the system it came from.
 */
package com.zenletro.sbcads;

public interface SBCAdEventListener {
	public void onFailed(SBCAdSystem aSBCAdSystem);

	public void onClick(SBCAdSystem aSBCAdSystem);

	public void onReceived(SBCAdSystem aSBCAdSystem);
}
