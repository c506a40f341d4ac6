package com.zenletro.sbcengine;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the game engine's GL view and native game, which are not rebuilt here: a view of
 * one solid colour that logs each message handed on to the engine.
 */
public class SBCGLView extends View {
	public SBCGLView(final Context aContext) {
		super(aContext);
		setBackgroundColor(Color.DKGRAY);
	}

	public void sendMessage(final int aMessage, final int aArg1, final int aArg2) {
		Log.d("SBCEngine", "message " + aMessage + " (" + aArg1 + ", " + aArg2 + ")");
	}
}
