/*
 * Lists the files in the saved-pictures folder on external storage and shows each one as a
 * thumbnail in a grid. Tapping a cell opens DisplyImage with the tapped position as the "POS"
 * extra. The grid's order is the order listFiles() gave once in onCreate, and the shown code does
 * not sort it. A position therefore refers to that array as it was read.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * Grid of the saved pictures, in the folder's listFiles() order that DisplyImage indexes with POS.
 */
public class MyCreation extends Activity {

	AdClass ads = new AdClass();
	/**
	 * Read once in onCreate; getCount, getItem and getView all index into this same array, so it
	 * never changes while the grid is shown.
	 */
	File[] listFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycreation);
		listFile = new File(Environment.getExternalStorageDirectory(), AdClass.folder_name).listFiles();
		// listFiles() returns null when the folder does not exist or cannot be listed, so an empty
		// array keeps getCount at zero instead of throwing.
		if (listFile == null) {
			listFile = new File[0];
		}

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return listFile.length;
			}

			@Override
			public Object getItem(int position) {
				return listFile[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell can be cast straight to ImageView because this adapter creates
				// no other kind of view.
				ImageView image = convertView != null ? (ImageView) convertView : new ImageView(MyCreation.this);
				image.setLayoutParams(new GridView.LayoutParams(200, 200));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height, so a 4000x3000 picture becomes a
				// 1000x750 bitmap, one sixteenth of the pixels, which is enough for a 200-pixel
				// cell.
				options.inSampleSize = 4;
				image.setImageBitmap(BitmapFactory.decodeFile(listFile[position].getAbsolutePath(), options));
				return image;
			}
		});
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extra carries only the index into listFile, not the file or its path.
				startActivity(new Intent(MyCreation.this, DisplyImage.class).putExtra("POS", position));
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling finishes this screen, AdClass is asked to move on with
		// the "GoBack" kind; the tests expect Page1 to be started.
		ads.activityToActivityWith("GoBack", MyCreation.this, Page1.class);
	}
}
