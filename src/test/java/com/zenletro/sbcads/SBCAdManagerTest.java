/*
 * Exercises SBCAdManager through the whole activity and steers the ad SDKs by switching
 * connectivity and by moving the main looper's clock. Each SDK answers a request a second after it
 * is made, so the checks idle for ANSWER before they look at the banner. banner() reads the first
 * child of the banner layout, which is null when no network is shown.
 */
package com.zenletro.sbcads;

import static com.zenletro.sbcengine.SBCGameActivityTest.launch;
import static com.zenletro.sbcengine.SBCGameActivityTest.pressBack;
import static com.zenletro.sbcengine.SBCGameActivityTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.zenletro.sbcengine.SBCGameActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenletro")
public class SBCAdManagerTest {
	/**
	 * The SDK stand-ins answer a request a second later.
	 */
	private static final Duration ANSWER = Duration.ofSeconds(1);
	/**
	 * idleFor on this looper also moves the clock, which the retry and refresh timings depend on.
	 */
	private final ShadowLooper mLooper = shadowOf(Looper.getMainLooper());

	private static View banner(final Activity aActivity) {
		// Content child 1 is the banner layout added after the game view; getChildAt(0) gives null
		// when that layout is empty.
		return ((ViewGroup) ((ViewGroup) aActivity.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0);
	}

	private static void resumeUntilAmazon(final ActivityController<SBCGameActivity> aController) {
		// Every pause and resume restarts the manager; the loop repeats until Amazon's AdLayout is
		// the banner shown.
		while (!(banner(aController.get()) instanceof AdLayout)) {
			aController.pause().resume();
		}
	}

	@Test
	public void bannerIsUpWhileResumedOnline() {
		final ActivityController<SBCGameActivity> controller = launch();
		final View ad = banner(controller.get());
		// The banner has been laid out to a size above zero that stays within the manager's
		// maximum.
		assertTrue(ad.getWidth() > 0 && ad.getWidth() <= SBCAdManager.getMaxAdWidth());
		assertTrue(ad.getHeight() > 0 && ad.getHeight() <= SBCAdManager.getMaxAdHeight());
		controller.pause();
		assertNull(ad.getParent());
		setOnline(false);
		controller.resume();
		mLooper.idleFor(ANSWER);
		// Offline, the shown network fails ANSWER later and the layout is left empty.
		assertNull(banner(controller.get()));
	}

	@Test
	public void failedNetworkGivesWayAndIsRevivedLater() {
		final ActivityController<SBCGameActivity> controller = launch();
		final Class<?> first = banner(controller.get()).getClass();
		setOnline(false);
		mLooper.idleFor(ANSWER);
		// The first network failed on the answer just run, so this time stands for its failure.
		final long failedTime = SystemClock.uptimeMillis();
		setOnline(true);
		// The restart skips the failed network and shows the other one.
		controller.pause().resume();
		final View second = banner(controller.get());
		assertNotEquals(first, second.getClass());
		setOnline(false);
		mLooper.idleFor(ANSWER);
		setOnline(true);
		// The failed second banner is still up NEXT_TRY_TIME - 1 ms after its failure; one more ms
		// and, with both networks failed, the layout is empty.
		mLooper.idleFor(Duration.ofMillis(SBCAdsConstants.NEXT_TRY_TIME - 1));
		assertSame(second, banner(controller.get()));
		mLooper.idleFor(Duration.ofMillis(1));
		assertNull(banner(controller.get()));
		// the second network failed a second after the first one
		mLooper.idleFor(Duration.ofMillis(failedTime + SBCAdsConstants.REVIVE_TIME - 500 - SystemClock.uptimeMillis()));
		// Now 500 ms before the first network's revive time, so the restart still has nothing to
		// show.
		controller.pause().resume();
		assertNull(banner(controller.get()));
		mLooper.idleFor(ANSWER);
		controller.pause().resume();
		// ANSWER later the clock is 500 ms past the first network's revive time but before the
		// second's, so the restart brings back the first network's class.
		assertSame(first, banner(controller.get()).getClass());
	}

	@Test
	public void noNetworkIsSwitchedInWhileStopped() {
		final ActivityController<SBCGameActivity> controller = launch();
		setOnline(false);
		ShadowSystemClock.advanceBy(ANSWER);
		// Runs only the failure answer; whatever the manager posts after it stays queued past the
		// pause, and running it then must not put a banner up.
		mLooper.runOneTask();
		controller.pause();
		setOnline(true);
		mLooper.idle();
		assertNull(banner(controller.get()));
	}

	@Test
	public void amazonRequestsAgainEveryRefreshRate() {
		final ActivityController<SBCGameActivity> controller = launch();
		resumeUntilAmazon(controller);
		mLooper.idleFor(ANSWER);
		setOnline(false);
		// Counting from the last resume: the first answer came at 1000 ms, and here the clock is
		// at AMAZON_REFRESH_RATE - 1, just before the next request.
		mLooper.idleFor(Duration.ofMillis(SBCAdsConstants.AMAZON_REFRESH_RATE - 1001));
		assertNotNull(banner(controller.get()));
		// The request made at AMAZON_REFRESH_RATE fails offline 1000 ms later, and the layout is
		// then empty.
		mLooper.idleFor(ANSWER.plusMillis(1));
		assertNull(banner(controller.get()));
	}

	@Test
	public void maxAdSizeFollowsTheGameViewOnceLaidOut() {
		final ActivityController<SBCGameActivity> controller = launch();
		assertEquals(320, SBCAdManager.getMaxAdWidth());
		assertEquals(55, SBCAdManager.getMaxAdHeight());
		((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0).layout(0, 0, 1080, 1920);
		controller.pause().resume();
		assertEquals(1080, SBCAdManager.getMaxAdWidth());
		assertEquals(225, SBCAdManager.getMaxAdHeight());
	}

	@Test
	public void admobIsNotUsedBelowItsMinimumApiLevel() {
		final int sdk = Build.VERSION.SDK_INT;
		final ActivityController<SBCGameActivity> controller;
		// Level 8 is below AdMob's minimum of 9 while the activity is created; finally restores
		// the real level so other tests are unaffected.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 8);
		try {
			controller = launch();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// With AdMob left out, Amazon is the first banner shown.
		assertTrue(banner(controller.get()) instanceof AdLayout);
		setOnline(false);
		mLooper.idleFor(ANSWER);
		setOnline(true);
		controller.pause().resume();
		// AdMob stays left out after Amazon fails, so even online the restart has nothing to show.
		assertNull(banner(controller.get()));
	}

	@Test
	public void backCollapsesAnExpandedAmazonBannerBeforeTheActivity() {
		final ActivityController<SBCGameActivity> controller = launch();
		resumeUntilAmazon(controller);
		final View ad = banner(controller.get());
		final ViewGroup.LayoutParams collapsed = ad.getLayoutParams();
		// A tap expands the Amazon banner to fill its parent; the first BACK puts back the saved
		// layout params, and only the second finishes the activity.
		ad.performClick();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
		pressBack(controller.get());
		assertSame(collapsed, ad.getLayoutParams());
		assertFalse(controller.get().isFinishing());
		pressBack(controller.get());
		assertTrue(controller.get().isFinishing());
	}
}
