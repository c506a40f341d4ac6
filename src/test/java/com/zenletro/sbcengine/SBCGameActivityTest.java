/*
 * Launches SBCGameActivity as a launcher does and checks its view tree. Its static helpers launch,
 * setOnline and pressBack are shared by the other Robolectric tests.
 */
package com.zenletro.sbcengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SBCGameActivityTest {
	/**
	 * Starts the activity through the manifest's launcher intent, as the Android launcher does.
	 */
	public static ActivityController<SBCGameActivity> launch() {
		final Context context = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry, so the checks below confirm
		// SBCGameActivity is that entry; setup() carries the activity through create, start and
		// resume until it is visible.
		return Robolectric.buildActivity(SBCGameActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
	}

	public static void setOnline(final boolean aOnline) {
		final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online means a connected Wi-Fi network, and offline means no active network at all,
		// which the ad SDKs used in the tests answer with a failure.
		shadowOf(cm).setActiveNetworkInfo(aOnline ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	public static void pressBack(final Activity aActivity) {
		// Both down and up are sent, because the Activity calls onBackPressed only on the up of a
		// key tracked since its down.
		aActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		aActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startsFromTheLauncherIntentWithGameViewAndBannerLayout() {
		final ActivityController<SBCGameActivity> controller = launch();
		final SBCGameActivity activity = controller.get();
		final ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(SBCGameActivity.class.getName(), activity.getIntent().getComponent().getClassName());
		assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
		assertSame(activity, SBCGameActivity.getSBCGameActivity());
		assertTrue(content.getChildAt(0) instanceof SBCGLView);
		// The game view fills the content, and the banner in the banner layout is already laid out
		// when setup() returns.
		assertEquals(content.getWidth(), content.getChildAt(0).getWidth());
		assertEquals(content.getHeight(), content.getChildAt(0).getHeight());
		assertTrue(((ViewGroup) content.getChildAt(1)).getChildAt(0).isLaidOut());
		// Runs the rest of the lifecycle, so the adapter's stop and destroy calls run too.
		controller.pause().stop().destroy();
	}
}
