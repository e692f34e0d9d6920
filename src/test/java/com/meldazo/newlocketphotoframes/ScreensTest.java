/*
 * Robolectric tests of the navigation screens: Exit's rate dialog and buttons, and Page1's buttons
 * and its app wall when offline. They also cover SelectFrame's frame stepping, the Page4 container
 * chosen by the "frames" preference, and PreviewScreen's swipes. next() reads where each started
 * intent leads, and offline() removes the active network.
 */
package com.meldazo.newlocketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Gives the target class name, or the action for an intent without a component, or null if
	 * nothing was started; each call takes one intent off the queue.
	 */
	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the device reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void rateDialogYesOpensStoreAndStaysAwayNoLetsItReturn() {
		Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// NO closes the dialog, starts nothing and leaves "RATEME" true, so the next Exit shows
		// the dialog again.
		dialog.findViewById(R.id.NO_button).performClick();
		assertFalse(dialog.isShowing());
		assertNull(next(exit));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(exit).getBoolean("RATEME", true));

		exit = Robolectric.buildActivity(Exit.class).setup().get();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// YES starts an ACTION_VIEW intent and closes the dialog.
		dialog.findViewById(R.id.YES_button).performClick();
		assertEquals(Intent.ACTION_VIEW, next(exit));
		assertFalse(dialog.isShowing());

		Robolectric.buildActivity(Exit.class).setup();
		// After YES, a third Exit shows no new dialog, so the latest one is still the old one.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void exitKeepsUserAtOnetime2AndButtonsLeadOn() {
		// "onetime" is set to 2 on an Exit that has not been created, before the real one is
		// built.
		new AdClass().sharedPrefepenceAcepting(Robolectric.buildActivity(Exit.class).get(), 2, "onetime");
		Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
		// At 2, Exit starts nothing and stays; StartTest shows that it moves on to Page1 when the
		// value starts at 1.
		assertNull(next(exit));
		assertEquals(1, ((LinearLayout) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
		// The app wall and the Ad layout each hold one child.
		assertEquals(1, ((LinearLayout) exit.findViewById(R.id.Ad)).getChildCount());

		exit.findViewById(R.id.preview).performClick();
		assertEquals(PreviewScreen.class.getName(), next(exit));
		exit.findViewById(R.id.rateme).performClick();
		assertEquals(Page1.class.getName(), next(exit));
		exit.onBackPressed();
		// Back is expected to leave Exit open; only the exit button finishes it.
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.exit).performClick();
		assertTrue(exit.isFinishing());
	}

	@Test
	public void homeButtonsLeadOnAndOfflineHidesAppWall() {
		Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
		assertEquals(View.VISIBLE, page1.findViewById(R.id.recyclerView_layout).getVisibility());
		page1.findViewById(R.id.start).performClick();
		assertEquals(SelectFrame.class.getName(), next(page1));
		page1.findViewById(R.id.mycreation).performClick();
		assertEquals(MyCreation.class.getName(), next(page1));
		page1.onBackPressed();
		assertEquals(Exit.class.getName(), next(page1));

		// Taken offline before a second Page1 is built, so its app wall is hidden.
		offline();
		page1 = Robolectric.buildActivity(Page1.class).setup().get();
		assertEquals(View.GONE, page1.findViewById(R.id.recyclerView_layout).getVisibility());
	}

	@Test
	public void arrowsStepThroughFramesAndSelectOpensThatFrame() {
		SelectFrame select = Robolectric.buildActivity(SelectFrame.class).setup().get();
		select.findViewById(R.id.back_frame).performClick();
		// Stepping back from the first frame toasts and stays at 0.
		assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
		assertEquals(0, select.frame_selection);
		// Cleared so that a null latest toast proves the nine forward steps were silent.
		ShadowToast.reset();
		for (int i = 0; i < 9; i++) {
			select.findViewById(R.id.forward_frame).performClick();
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		select.findViewById(R.id.forward_frame).performClick();
		// Nine steps reach index 9; the tenth toasts and stays there, so frames run from 0 to 9.
		assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
		assertEquals(9, select.frame_selection);
		// Steps back to 8 before selecting.
		select.findViewById(R.id.back_frame).performClick();

		select.findViewById(R.id.select).performClick();
		// Selecting stores index 8, and the editor then shows container 4 with locket_9.
		assertEquals(8, new AdClass().sharedPrefepenceReturningInteger(select, "frames"));
		assertEquals(Page4.class.getName(), next(select));
		Page4 page4 = Robolectric.buildActivity(Page4.class).setup().get();
		assertEquals(View.VISIBLE, page4.findViewById(R.id.inner_linear_layout4).getVisibility());
		ImageView frame = (ImageView) page4.findViewById(R.id.inner_background_layout);
		assertTrue(((BitmapDrawable) frame.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(page4.getResources(), R.drawable.locket_9)));
		select.onBackPressed();
		assertEquals(Page1.class.getName(), next(select));
	}

	@Test
	public void frameIndexPicksItsContainer() {
		// Each pair maps a frame index to the container that must be the only one visible; 0 and 6
		// both show container 1.
		int[][] cases = { { 5, R.id.inner_linear_layout2 }, { 7, R.id.inner_linear_layout3 },
				{ 9, R.id.inner_linear_layout5 }, { 0, R.id.inner_linear_layout1 }, { 6, R.id.inner_linear_layout1 } };
		int[] all = { R.id.inner_linear_layout1, R.id.inner_linear_layout2, R.id.inner_linear_layout3,
				R.id.inner_linear_layout4, R.id.inner_linear_layout5 };
		for (int[] c : cases) {
			// get() without setup gives a context whose onCreate has not run, used only to write
			// the preference before the real Page4 is built.
			new AdClass().sharedPrefepenceAcepting(Robolectric.buildActivity(Page4.class).get(), c[0], "frames");
			Page4 page4 = Robolectric.buildActivity(Page4.class).setup().get();
			for (int id : all) {
				// The message names the frame index so a failure shows which case broke.
				assertEquals("frame " + c[0], id == c[1] ? View.VISIBLE : View.GONE,
						page4.findViewById(id).getVisibility());
			}
		}
	}

	@Test
	public void previewSwipesPastEitherEndToast() {
		PreviewScreen preview = Robolectric.buildActivity(PreviewScreen.class).setup().get();
		// A 150-pixel swipe in each direction; on a fresh screen both must end in the same toast.
		float[][] swipes = { { 200, 50 }, { 50, 200 } };
		for (float[] swipe : swipes) {
			ShadowToast.reset();
			long now = SystemClock.uptimeMillis();
			preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, swipe[0], 100, 0));
			preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, swipe[1], 100, 0));
			assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		}
		preview.onBackPressed();
		// Back leads to Exit.
		assertEquals(Exit.class.getName(), next(preview));
	}
}
