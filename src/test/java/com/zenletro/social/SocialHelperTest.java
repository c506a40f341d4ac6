/*
 * Checks that SocialHelper.share opens a send chooser in the language chosen by its int argument,
 * and that an unknown language throws before anything starts. The activity from launch() is where
 * the started intents are read.
 */
package com.zenletro.social;

import static com.zenletro.sbcengine.SBCGameActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenletro.sbcengine.SBCGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialHelperTest {
	private final SBCGameActivity mActivity = launch().get();

	@Test
	public void shareOpensTheChooserInTheGivenLanguage() {
		SocialHelper.share(1);
		final Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Language 1 gives this chooser title; the shared text is that language's line, a space
		// and SocialHelper.link.
		assertEquals("Sd\u00edlet p\u0159es ...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(SocialHelper.title, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Modern\u00ed p\u0159\u00edstup ke klasick\u00e9 h\u0159e s rozb\u00edjen\u00edm cihli\u010dek (brick breaker). " + SocialHelper.link, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareRejectsAnUnknownLanguage() {
		// 4 is past the language table, so share throws; the null next intent shows that nothing
		// was started first.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> SocialHelper.share(4));
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}
}
