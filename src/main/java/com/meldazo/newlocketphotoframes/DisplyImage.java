/*
 * Shows one image from the app's folder on external storage, chosen by the "POS" index in the
 * intent, and offers delete, share, home and back actions. onCreate lists the folder, decodes the
 * file at that index into bit and records its path in filepath at the same index, which the delete
 * handler later reads through pos. Sharing re-encodes bit as JPEG into temp.jpg at the storage
 * root and sends a file URI to it. Home and back go through AdClass's "GoBack" mode, which reuses
 * screens already in the task.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DisplyImage extends Activity {

	File[] listFile;
	String[] filepath;
	File file_temporary;
	Bitmap bit;
	FileOutputStream fo;
	File file;
	int position, pos;
	ImageView imageview;
	RelativeLayout r;
	AdClass ads = new AdClass();

	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image_vertical);

		LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
		LinearLayout strip = ads.layout_strip(DisplyImage.this);
		layout.addView(strip);
		ads.AdMobBanner1(DisplyImage.this);

		file = new File(Environment.getExternalStorageDirectory(),
				AdClass.folder_name);
		file_temporary = new File(Environment.getExternalStorageDirectory()
				.toString() + "/", AdClass.folder_name + ".jpg");

		Intent i = getIntent();
		// The launcher icon is the starting bitmap. If the folder does not exist, bit keeps this
		// icon, and the share button sends the icon.
		bit = BitmapFactory.decodeResource(getResources(),
				R.mipmap.ic_launcher);
		position = i.getIntExtra("POS", 0);

		imageview = (ImageView) findViewById(R.id.image1);
		if (file.isDirectory()) {
			// POS is used as an index into this listing, so it must fall within 0 to length minus
			// 1 of the current folder contents.
			listFile = file.listFiles();
			filepath = new String[listFile.length];

			pos = position;

			filepath[position] = listFile[position].getAbsolutePath();
			// decodeFile returns null for a file that cannot be decoded as an image. In that case
			// the icon is set as the view's background instead.
			bit = BitmapFactory.decodeFile(filepath[position]);
			if(bit!=null)
			{
				imageview.setImageBitmap(bit);
			}
			else
			{
				imageview.setBackgroundResource(R.mipmap.ic_launcher);
			}
		}
		findViewById(R.id.text_delete).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the entry at pos was filled in onCreate, and pos equals the intent's POS
				// value.
				String path = filepath[pos];
				File deleteFile = new File(path);
				deleteFile.delete();
				Toast.makeText(getApplicationContext(),"File Deleted", Toast.LENGTH_LONG).show();
				// After deleting, the user returns to MyCreation with the screens above it
				// cleared. NO_HISTORY keeps that instance off the back stack once the user leaves
				// it.
				startActivity(new Intent(getApplicationContext(),MyCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));

			}
		});


		findViewById(R.id.share).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				if (bit == null) {
					Toast.makeText(getApplicationContext(), "Could not share the picture", Toast.LENGTH_LONG).show();
					return;
				}

				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// Quality 100 is the highest JPEG setting. The image is re-encoded, so a PNG
				// source is sent as JPEG.
				bit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				// The same temp.jpg is reused for every share. createNewFile leaves an existing
				// file in place, and FileOutputStream truncates it before writing.
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "temp.jpg");
				try {
					f.createNewFile();
					fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.close();
				} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Could not share the picture", Toast.LENGTH_LONG).show();
					return;
				}

				share.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file:///sdcard/temp.jpg"));
				share.putExtra(
						Intent.EXTRA_TEXT,
						" \n  This image is edited using .. \n"
								+ "https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName());
				try {
					startActivity(Intent.createChooser(share, "Share via"));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(getApplicationContext(),
							"Please Connect To Internet", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		findViewById(R.id.home).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("GoBack", DisplyImage.this,
						Page1.class);
			}
		});
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("GoBack", DisplyImage.this,
						MyCreation.class);
			}
		});

	}

	/**
	 * super finishes this screen first, then the GoBack navigation brings MyCreation to the front.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ads.activityToActivityWith("GoBack", DisplyImage.this,
				MyCreation.class);
	}

}
