/*
 * Robolectric tests of the Page4 editor: dragging and pinching a photo slot, choosing a photo from
 * the camera or the gallery, and carrying it through CropingActivity back into its slot. They also
 * cover adding text layers and undoing them, plus the empty-input cases. Pictures are written to
 * external storage by picture(). MediaStoreProvider is registered under the media store authority
 * so that queries return what a test chooses. Static fields such as Page4.temp,
 * CropingActivity.cropped and TextView_Tabs_Activity.bmps carry data between the activities, so
 * tests set or clear them as needed.
 */
package com.meldazo.newlocketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * A fresh editor, created and started before each test.
	 */
	Page4 page4;

	@Before
	public void openEditor() {
		// bmps is static and keeps its entries between tests, so it is cleared first or the text
		// counts would include bitmaps from earlier tests.
		TextView_Tabs_Activity.bmps.clear();
		page4 = Robolectric.buildActivity(Page4.class).setup().get();
	}

	/**
	 * Writes a blank width×height PNG to file, creating parent folders, and returns the file. A
	 * .jpg name still decodes because decoders read the format from the bytes; SavedPicturesTest
	 * uses this too.
	 */
	static File picture(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Taps a photo slot's add button, then camera or gallery in its dialog; returns the intent started. */
	static Intent choosePhoto(Page4 editor, int addPhoto, int source) {
		editor.findViewById(addPhoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		return shadowOf(editor).getNextStartedActivity();
	}

	/**
	 * Builds a single-pointer event at the given view coordinates, with the same down time and
	 * event time.
	 */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void dragMovesPhotoSlotByDistanceDragged() {
		View slot = page4.findViewById(R.id.canvas_view1);
		// The finger travels from (10, 10) to (40, 50), so the slot is expected to move by (30,
		// 40).
		touch(slot, MotionEvent.ACTION_DOWN, 10, 10);
		touch(slot, MotionEvent.ACTION_MOVE, 40, 50);
		touch(slot, MotionEvent.ACTION_UP, 40, 50);
		assertEquals(30f, slot.getTranslationX(), 0.01f);
		assertEquals(40f, slot.getTranslationY(), 0.01f);
	}

	@Test
	public void galleryPictureIsCroppedIntoSlot2() throws Exception {
		Intent pick = choosePhoto(page4, R.id.addphoto2, R.id.gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = picture(new File(Environment.getExternalStorageDirectory(), "pick.png"), 80, 60);
		// Delivers the picker's answer to Page4 as a file Uri of an 80x60 picture.
		shadowOf(page4).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

		ShadowActivity.IntentForResult started = shadowOf(page4).getNextStartedActivityForResult();
		// Slot 2 opens the crop screen with request code 6.
		assertEquals(6, started.requestCode);
		Intent crop = started.intent;
		assertEquals(CropingActivity.class.getName(), crop.getComponent().getClassName());
		CropingActivity croping = Robolectric.buildActivity(CropingActivity.class, crop).setup().get();
		croping.findViewById(R.id.crop).performClick();
		// Cropping hands back the same code, 6, as its result code.
		assertEquals(6, shadowOf(croping).getResultCode());
		assertTrue(croping.isFinishing());

		// Only the code comes back, with no data; the picture travels through the static
		// CropingActivity.cropped.
		shadowOf(page4).receiveResult(crop, 6, null);
		ImageView slot2 = (ImageView) page4.findViewById(R.id.canvas_view2);
		// assertSame checks that the slot shows that very bitmap object.
		assertSame(CropingActivity.cropped, ((BitmapDrawable) slot2.getDrawable()).getBitmap());
	}

	@Test
	public void pinchScalesPhotoSlot() {
		View slot = page4.findViewById(R.id.canvas_view1);
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		// The second step reports pointer index 1 going down, encoded in the bits above the
		// action; the move then carries both pointers.
		float[][] steps = { { MotionEvent.ACTION_DOWN, 50 }, { MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50 },
				{ MotionEvent.ACTION_MOVE, 100 } };
		for (float[] step : steps) {
			// Fresh coordinates each step leave pointer 0 at (0, 0); only pointer 1's x changes,
			// from 50 to 100.
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			at[1].x = step[1];
			// ACTION_DOWN carries only the first pointer.
			int count = step[0] == MotionEvent.ACTION_DOWN ? 1 : 2;
			long now = SystemClock.uptimeMillis();
			slot.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// The finger span doubles from 50 to 100, so the expected scale is 1 × 100 / 50 = 2, and a
		// two-finger move must not translate the slot.
		assertEquals(2f, slot.getScaleX(), 0.01f);
		assertEquals(2f, slot.getScaleY(), 0.01f);
		assertEquals(0f, slot.getTranslationX(), 0.01f);
	}

	/** The device's media store: a camera intent with a file output asks it to scan the file, a save registers the
	 * picture with it, and a gallery pick is looked up in it for the file path. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static so that a test can choose the cursor after the provider is set up; onCreate
		 * resets it so each registration starts with no rows.
		 */
		static Cursor rows;
		public boolean onCreate() { rows = null; return true; }
		/**
		 * Every call gets an empty, non-null Bundle.
		 */
		public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		/**
		 * Every query returns whatever rows holds, null unless a test set it.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void cameraPictureOpensCropForPhoto1() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		Intent capture = choosePhoto(page4, R.id.addphoto1, R.id.camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The test expects the captured picture to be read from UPF.jpg at the storage root, so it
		// writes an 80x60 one there.
		picture(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"), 80, 60);
		shadowOf(page4).receiveResult(capture, Activity.RESULT_OK, null);

		ShadowActivity.IntentForResult started = shadowOf(page4).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		assertEquals(CropingActivity.class.getName(), started.intent.getComponent().getClassName());
		// The 80-pixel-wide picture is expected to reach temp at 40 pixels wide, half its width.
		assertEquals(40, Page4.temp.getWidth());
		// The "bitmap" preference records slot 1, matching request code 5 above.
		assertEquals(1, new AdClass().sharedPrefepenceReturningInteger(page4, "bitmap"));
	}

	@Test
	public void cameraPictureReachesCropAfterEditorIsRecreated() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		ActivityController<Page4> editor = Robolectric.buildActivity(Page4.class).setup();
		Intent capture = choosePhoto(editor.get(), R.id.addphoto2, R.id.camera);
		picture(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"), 80, 60);
		// recreate destroys and rebuilds Page4 between starting the camera and getting its result,
		// yet slot 2's request code 6 must still come out.
		page4 = editor.recreate().get();
		shadowOf(page4).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(6, shadowOf(page4).getNextStartedActivityForResult().requestCode);
		assertEquals(40, Page4.temp.getWidth());
	}

	@Test
	public void galleryPictureWithoutPathGoesToCropAsNoPicture() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		Intent pick = choosePhoto(page4, R.id.addphoto1, R.id.gallery);
		// A cursor with only an "_id" column and no rows, so the file path cannot be found.
		MediaStoreProvider.rows = new MatrixCursor(new String[] { "_id" });
		shadowOf(page4).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(5, shadowOf(page4).getNextStartedActivityForResult().requestCode);
		// The crop screen still opens with temp null, and the editor is expected to close the
		// cursor even though it found no path.
		assertTrue(Page4.temp == null && MediaStoreProvider.rows.isClosed());
	}

	@Test
	public void cropOfNoPictureToastsAndGivesNoResult() {
		// Set directly because no editor runs in this test.
		Page4.temp = null;
		CropingActivity croping = Robolectric.buildActivity(CropingActivity.class).setup().get();
		assertEquals("This file is not a picture", ShadowToast.getTextOfLatestToast());
		assertTrue(croping.isFinishing());
		// Finishing without setting a result leaves RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(croping).getResultCode());
	}

	@Test
	public void textsAreAddedOverLocketAndUndoneNewestFirst() {
		RelativeLayout layer = (RelativeLayout) page4.findViewById(R.id.rrss);
		// Each pass taps the editor's text button, types into the started text screen, taps done
		// and feeds result 2 back to the editor.
		for (String words : new String[] { "Hello", "World" }) {
			page4.findViewById(R.id.text).performClick();
			Intent intent = shadowOf(page4).getNextStartedActivity();
			TextView_Tabs_Activity text = Robolectric.buildActivity(TextView_Tabs_Activity.class, intent).setup().get();
			((EditText) text.findViewById(R.id.text_field)).setText(words);
			text.findViewById(R.id.done).performClick();
			assertEquals(2, shadowOf(text).getResultCode());
			shadowOf(page4).receiveResult(intent, 2, null);
		}
		// One view per text is expected on the layer above the locket.
		assertEquals(2, layer.getChildCount());
		assertEquals(2, TextView_Tabs_Activity.bmps.size());
		Bitmap first = TextView_Tabs_Activity.bmps.get(0);

		page4.findViewById(R.id.undo_text).performClick();
		// Undo hides the newest view rather than removing it, and drops only the last bitmap.
		assertEquals(View.GONE, layer.getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, layer.getChildAt(0).getVisibility());
		assertEquals(1, TextView_Tabs_Activity.bmps.size());
		assertSame(first, TextView_Tabs_Activity.bmps.get(0));

		page4.findViewById(R.id.undo_text).performClick();
		// The third undo runs with an empty list and must leave it empty without failing.
		page4.findViewById(R.id.undo_text).performClick();
		assertEquals(0, TextView_Tabs_Activity.bmps.size());
	}

	@Test
	public void emptyTextAsksForTextAndStays() {
		TextView_Tabs_Activity text = Robolectric.buildActivity(TextView_Tabs_Activity.class).setup().get();
		// Tapping done with the field untouched.
		text.findViewById(R.id.done).performClick();
		assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());
		assertTrue(!text.isFinishing());
	}
}
