/*
 * Drives ChartBoostSystem in a launched activity and checks the results through the activity's log
 * lines and the content view's children. Chartboost answers on the main looper, so every check
 * idles that looper first.
 */
package com.zenletro.sbcads;

import static com.zenletro.sbcengine.SBCGameActivityTest.launch;
import static com.zenletro.sbcengine.SBCGameActivityTest.pressBack;
import static com.zenletro.sbcengine.SBCGameActivityTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.zenletro.sbcengine.SBCGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartBoostSystemTest {
	/**
	 * A second adapter beside the activity's own; the activity still gets its results, because it
	 * is passed as listener.
	 */
	private final SBCGameActivity mActivity = launch().get();
	private final ChartBoostSystem mChartBoost = new ChartBoostSystem(mActivity, mActivity);

	private static boolean logged(final String aTag, final String aMessage) {
		// Runs the pending answers first, so their log lines are written before the search.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(aTag).stream().anyMatch(item -> item.msg.equals(aMessage));
	}

	@Test
	public void interstitialIsCachedShownAndClosedByBack() {
		mChartBoost.cacheInterstitial(0);
		assertTrue(logged("AdsSystem", "Chartboost interstitial cached"));
		mChartBoost.showInterstitial(1);
		shadowOf(Looper.getMainLooper()).idle();
		final ViewGroup content = mActivity.findViewById(android.R.id.content);
		// Three children: the game view, the banner layout and the full-screen interstitial view.
		assertEquals(3, content.getChildCount());
		// BACK reaches onBackPressed, which lets the adapter close the view; the activity must not
		// finish.
		pressBack(mActivity);
		assertEquals(2, content.getChildCount());
		assertTrue(logged("AdsSystem", "Chartboost interstitial dismissed"));
		assertFalse(mActivity.isFinishing());
		setOnline(false);
		mChartBoost.cacheInterstitial(2);
		assertTrue(logged("AdsSystem", "Chartboost interstitial failed"));
	}

	@Test
	public void moreAppsTellsTheEngineWhenDismissedOrFailed() {
		mChartBoost.showMoreApps(2);
		shadowOf(Looper.getMainLooper()).idle();
		pressBack(mActivity);
		// The engine logs each message it gets: after the dismissal the first argument is 0, and
		// after the offline cache below it is -1.
		assertTrue(logged("SBCEngine", "message 131 (0, 0)"));
		setOnline(false);
		mChartBoost.cacheMoreApps(0);
		assertTrue(logged("SBCEngine", "message 131 (-1, 0)"));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void locationOutsideTheTableThrows() {
		// Locations 0 to 2 are used above; 3 is past the location table.
		mChartBoost.showInterstitial(3);
	}
}
