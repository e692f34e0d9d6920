/*
 * Robolectric tests of AdClass helpers and Page4.getOutputMediaFile: preference defaults and type
 * names, which navigation kinds start an activity, and which media type yields a file.
 */
package com.meldazo.newlocketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdClassTest {

	AdClass ads = new AdClass();

	@Test
	public void preferenceTypesIgnoreCaseAndUnknownTypeStoresNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Before anything is written, the integer read gives 0 and the string read gives "".
		assertEquals(0, ads.sharedPrefepenceReturningInteger(activity, "n"));
		assertEquals("", ads.sharedPrefepenceReturningString(activity, "s"));
		// "INT" in capitals still stores an integer, so type names are matched without case;
		// "float" is not a known type, so nothing is stored under "f".
		ads.sharedPrefepenceAcceptingIntegerAndString(activity, "INT", "n", "7");
		ads.sharedPrefepenceAcceptingIntegerAndString(activity, "String", "s", "word");
		ads.sharedPrefepenceAcceptingIntegerAndString(activity, "float", "f", "1");
		assertEquals(7, ads.sharedPrefepenceReturningInteger(activity, "n"));
		assertEquals("word", ads.sharedPrefepenceReturningString(activity, "s"));
		// The "MyPref" store is read directly to prove the key is absent, not merely read back as
		// a default.
		assertTrue(!activity.getSharedPreferences("MyPref", 0).contains("f"));
	}

	@Test
	public void unknownKindStartsNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// "Banner" is not a navigation kind, so nothing starts; "Finish" starts Page1 and also
		// finishes the activity.
		ads.activityToActivityWith("Banner", activity, Page1.class);
		assertNull(shadowOf(activity).getNextStartedActivity());
		ads.activityToActivityWith("Finish", activity, Page1.class);
		assertEquals(Page1.class.getName(), ScreensTest.next(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void outputMediaFileOnlyForType101() {
		File file = Page4.getOutputMediaFile(101);
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hello Camera");
		assertEquals(folder, file.getParentFile());
		// The name must be IMG_, eight digits, an underscore, six digits and .jpg.
		assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		// Any media type other than 101 yields null.
		assertNull(Page4.getOutputMediaFile(102));
	}
}
