package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldazo.newlocketphotoframes.extra.MultiTouchListener;

/**
 * Crops Page4.temp: the picture is moved and sized inside a fixed window, and Crop snapshots that
 * window into cropped. The result is 4 + the "bitmap" preference, so 5 for slot 1 and 6 for slot 2.
 */
public class CropingActivity extends Activity {

	public static Bitmap cropped;
	AdClass ads = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Page4.temp == null) {
			Toast.makeText(getApplicationContext(), "This file is not a picture", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(R.layout.croping);
		final View window = findViewById(R.id.crop_window);
		ImageView image = (ImageView) findViewById(R.id.crop_image);
		image.setImageBitmap(Page4.temp);
		image.setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.crop).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.setDrawingCacheEnabled(true);
				cropped = Bitmap.createBitmap(window.getDrawingCache());
				window.setDrawingCacheEnabled(false);
				setResult(4 + ads.sharedPrefepenceReturningInteger(CropingActivity.this, "bitmap"));
				finish();
			}
		});
	}
}
