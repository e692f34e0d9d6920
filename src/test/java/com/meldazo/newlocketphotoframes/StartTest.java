/*
 * Robolectric test that Splash starts Exit only after a delay, setting "onetime" to 1, and that
 * Exit then raises it to 2 and moves on to Page1.
 */
package com.meldazo.newlocketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashWaitsThenExitPassesOnToPage1() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// peek leaves any intent in the queue; none right after setup shows that the start is
		// delayed.
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		Intent next = null;
		// Polls every 100 ms for at most 100 tries, about ten seconds, because the test waits on
		// the real clock.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(Exit.class.getName(), next.getComponent().getClassName());
		AdClass ads = new AdClass();
		assertEquals(1, ads.sharedPrefepenceReturningInteger(splash, "onetime"));

		Exit exit = Robolectric.buildActivity(Exit.class, next).setup().get();
		assertEquals(2, ads.sharedPrefepenceReturningInteger(exit, "onetime"));
		// Exit is built from Splash's own intent.
		assertEquals(Page1.class.getName(), ScreensTest.next(exit));
	}
}
