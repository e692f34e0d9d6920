/*
 * Turns the typed text into a bitmap just big enough to hold it, appends it to the shared bmps
 * list and finishes with result code 2; blank input only shows a toast and keeps the screen open.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the typed text onto a bitmap, appends it to bmps and returns result 2, which Page4 shows
 * over the locket.
 */
public class TextView_Tabs_Activity extends Activity {

	/**
	 * Static, so it outlives this activity and is read by other screens; bitmaps are appended in
	 * the order texts are made.
	 */
	public static List<Bitmap> bmps = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_tabs);
		final EditText field = (EditText) findViewById(R.id.text_field);

		findViewById(R.id.done).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = field.getText().toString();
				// trim() makes input of only spaces count as empty too.
				if (text.trim().isEmpty()) {
					Toast.makeText(getApplicationContext(), "Please type some text", Toast.LENGTH_SHORT).show();
					return;
				}
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(Color.RED);
				paint.setTextSize(40);
				Paint.FontMetrics metrics = paint.getFontMetrics();
				// Width is the measured text rounded up plus one pixel; height spans the font's
				// top to bottom, e.g. top -37.1 and bottom 9.8 give ceil(46.9) = 47 rows.
				Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
						(int) Math.ceil(metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
				// top is negative, so putting the baseline at -top places the highest point of the
				// font on row 0.
				new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
				bmps.add(bitmap);
				setResult(2);
				finish();
			}
		});
	}
}
