package com.zenletro.sbcengine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: starts the app under Robolectric as the Android launcher does, lets five minutes
 * pass, pauses and destroys it, and prints the app's log. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenletro")
public class StartApp {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		final ActivityController<SBCGameActivity> controller = SBCGameActivityTest.launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		controller.pause().stop().destroy();
	}
}
