package com.zenletro.sbcads;

import android.view.KeyEvent;

/**
 * A banner network as SBCAdManager drives it; its SDK's events go to the event listener.
 */
public abstract class SBCAdSystem {
	private SBCAdEventListener mEventListener = null;

	public void setEventListener(final SBCAdEventListener aEventListener) {
		mEventListener = aEventListener;
	}

	protected SBCAdEventListener getEventListener() {
		return mEventListener;
	}

	public abstract void start();

	public abstract void stop();

	public abstract void destroy();

	/**
	 * Returns true when the network used the key.
	 */
	public abstract boolean keyDown(final int aKeyCode, final KeyEvent aEvent);
}
