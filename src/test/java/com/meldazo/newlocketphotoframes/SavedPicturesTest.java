/*
 * Robolectric tests of saving the edited picture and of the screens that show, share and delete
 * saved pictures. Each test starts from the external storage root and the AdClass.folder_name
 * folder, with EditorTest.MediaStoreProvider registered. The tests follow the user's path by
 * reading each intent the activity started and building the next activity from it.
 */
package com.meldazo.newlocketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {

	/**
	 * root is the external storage directory; folder is where numbered copies are saved and what
	 * MyCreation lists.
	 */
	File root, folder;

	@Before
	public void storage() {
		root = Environment.getExternalStorageDirectory();
		folder = new File(root, AdClass.folder_name);
		// Registered before each test so that media store calls made while saving or sharing reach
		// the test provider.
		Robolectric.setupContentProvider(EditorTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Sharing goes through a chooser that wraps an ACTION_SEND intent; this checks both and
	 * returns the inner one.
	 */
	static Intent sent(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void saveWritesBothPicturesAndShowsAndSharesThem() {
		Page4 page4 = Robolectric.buildActivity(Page4.class).setup().get();
		page4.findViewById(R.id.save_exit).performClick();

		File last = new File(root, "LocketPhoto.jpg");
		Bitmap saved = BitmapFactory.decodeFile(last.getPath());
		// LocketPhoto.jpg at the root must be as wide as the hello_relative_screen view.
		assertEquals(page4.findViewById(R.id.hello_relative_screen).getWidth(), saved.getWidth());
		File[] copies = folder.listFiles();
		assertEquals(1, copies.length);
		// There must be exactly one copy, named Image, digits and .jpg, and it must decode.
		assertTrue(copies[0].getName().matches("Image\\d+\\.jpg"));
		assertNotNull(BitmapFactory.decodeFile(copies[0].getPath()));
		// The toast is "saved" followed directly by the absolute path, with no space.
		assertEquals("saved" + copies[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());

		Intent shown = shadowOf(page4).getNextStartedActivity();
		assertEquals(FrameWorkingActivityDisplyImage.class.getName(), shown.getComponent().getClassName());
		FrameWorkingActivityDisplyImage display = Robolectric.buildActivity(FrameWorkingActivityDisplyImage.class, shown)
				.setup().get();
		// The display screen must show pixels equal to the saved file.
		assertTrue(saved.sameAs(((BitmapDrawable) ((ImageView) display.findViewById(R.id.image1)).getDrawable()).getBitmap()));
		display.findViewById(R.id.share).performClick();
		// Sharing from this screen sends the file Uri of LocketPhoto.jpg itself.
		assertEquals(Uri.fromFile(last), sent(shadowOf(display).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
		display.findViewById(R.id.home).performClick();
		// Home leads to Page1, while back leads to SelectFrame.
		assertEquals(Page1.class.getName(), ScreensTest.next(display));
		display.onBackPressed();
		assertEquals(SelectFrame.class.getName(), ScreensTest.next(display));
	}

	@Test
	public void failedSaveSaysSoAndStaysInEditor() {
		Page4 page4 = Robolectric.buildActivity(Page4.class).setup().get();
		// A directory named LocketPhoto.jpg makes writing that file fail, so the save must report
		// failure and not open the display screen.
		new File(root, "LocketPhoto.jpg").mkdirs();
		page4.findViewById(R.id.save_exit).performClick();
		assertTrue(ShadowToast.showedToast("Could not save the picture"));
		assertNull(shadowOf(page4).getNextStartedActivity());
	}

	@Test
	public void myCreationListsPicturesAndOpensTappedOne() throws Exception {
		EditorTest.picture(new File(folder, "Image1.jpg"), 40, 30);
		EditorTest.picture(new File(folder, "Image2.jpg"), 70, 50);
		// The order is captured before MyCreation reads the folder, so grid item 1 is checked
		// against files[1], whichever name that is.
		File[] files = folder.listFiles();
		MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
		GridView grid = (GridView) creation.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);

		Intent opened = shadowOf(creation).getNextStartedActivity();
		assertEquals(1, opened.getIntExtra("POS", -1));
		DisplyImage display = Robolectric.buildActivity(DisplyImage.class, opened).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) display.findViewById(R.id.image1)).getDrawable()).getBitmap();
		// Pixels are compared because DisplyImage decodes its own bitmap.
		assertTrue(shown.sameAs(BitmapFactory.decodeFile(files[1].getPath())));
		creation.onBackPressed();
		assertEquals(Page1.class.getName(), ScreensTest.next(creation));
	}

	@Test
	public void emptyFolderGivesEmptyGrid() {
		MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
		// No picture is written in this test, so the grid must be empty.
		assertEquals(0, ((GridView) creation.findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void savedPictureSharesAndDeletes() throws Exception {
		File picture = EditorTest.picture(new File(folder, "Image1.jpg"), 40, 30);
		// Built without a "POS" extra.
		DisplyImage display = Robolectric.buildActivity(DisplyImage.class).setup().get();
		display.findViewById(R.id.share).performClick();
		Intent send = sent(shadowOf(display).getNextStartedActivity());
		// Sharing a saved picture writes temp.jpg to the root and sends that Uri; the next line
		// checks that it decodes.
		assertEquals("temp.jpg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
		assertNotNull(BitmapFactory.decodeFile(new File(root, "temp.jpg").getPath()));

		// Delete removes the file and leads to MyCreation, and back does too.
		display.findViewById(R.id.text_delete).performClick();
		assertFalse(picture.exists());
		assertEquals(MyCreation.class.getName(), ScreensTest.next(display));
		display.onBackPressed();
		assertEquals(MyCreation.class.getName(), ScreensTest.next(display));
	}

	@Test
	public void fileThatDoesNotDecodeShowsLauncherIconAndIsNotShared() throws Exception {
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, "Image1.jpg"));
		// Plain text bytes under a .jpg name, so decoding fails.
		out.write("not a picture".getBytes());
		out.close();
		DisplyImage display = Robolectric.buildActivity(DisplyImage.class).setup().get();
		ImageView image = (ImageView) display.findViewById(R.id.image1);
		assertNull(image.getDrawable());
		// With no drawable, the launcher icon must be shown as the background.
		assertTrue(((BitmapDrawable) image.getBackground()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(display.getResources(), R.mipmap.ic_launcher)));
		display.findViewById(R.id.share).performClick();
		// Sharing must refuse with a toast and start nothing.
		assertEquals("Could not share the picture", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(display).getNextStartedActivity());
	}
}
