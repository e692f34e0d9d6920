/*
 * Shows the composed frame image saved as folder_name plus ".jpg" at the root of external storage,
 * and lets the user share it or go back. onCreate starts StartApp ads, decodes the file once into
 * b1 and adds an AdMob banner strip. share sends a file URI to the same path, with a greeting text
 * and the app's store link. Both the back button and the back key return to SelectFrame through
 * AdClass's "GoBack" mode.
 */
package com.meldazo.newlocketphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

public class FrameWorkingActivityDisplyImage extends Activity {

	File file, file1;
	Bitmap b1;
	ImageView imageview;
	AdClass ads = new AdClass();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ads.StartAppAds(FrameWorkingActivityDisplyImage.this);
		setContentView(R.layout.frame_working_activity_display_image_landscape);
	
		// file1 and file resolve to the same path. file1 is decoded for display, while file is
		// what share sends.
		file1 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + AdClass.folder_name + ".jpg");
		file = new File(Environment.getExternalStorageDirectory().toString()
				+ "/", AdClass.folder_name + ".jpg");
		String filepath = file1.getAbsolutePath();
		// decodeFile returns null when the file is missing or not an image, and
		// setImageBitmap(null) then leaves the view empty.
		b1 = BitmapFactory.decodeFile(filepath);

		LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
		LinearLayout strip = ads.layout_strip(FrameWorkingActivityDisplyImage.this);
		layout.addView(strip);
		ads.AdMobBanner(FrameWorkingActivityDisplyImage.this);

		imageview = (ImageView) findViewById(R.id.image1);
		try {
			imageview.setImageBitmap(b1);
		} catch (Exception e) {

		}

		findViewById(R.id.share).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				share();
			}
		});

		findViewById(R.id.home).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("GoBack",
						FrameWorkingActivityDisplyImage.this, Page1.class);
			}
		});
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("GoBack",
						FrameWorkingActivityDisplyImage.this, SelectFrame.class);
			}
		});

	}

	private void share() {
		Intent share = new Intent(Intent.ACTION_SEND);

		share.setType("image/*");

		// a file:// uri, so that the receiving app can open the image
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(file));
		share.putExtra(
				Intent.EXTRA_TEXT,
				"    \n We Wish you happiness today and Forever, ....."
						+ "   This image is edited using .. \n"
						+ "https://play.google.com/store/apps/details?id="
						+ getApplicationContext().getPackageName());
		// createChooser throws ActivityNotFoundException when no activity can take it; the toast
		// is the only feedback.
		try {
			startActivity(Intent.createChooser(share, "Share via"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getApplicationContext(),
					"Please Connect To Internet", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * super finishes this screen, then SelectFrame is brought forward with any screens above it
	 * cleared.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ads.activityToActivityWith("GoBack",
				FrameWorkingActivityDisplyImage.this, SelectFrame.class);
	}

}
