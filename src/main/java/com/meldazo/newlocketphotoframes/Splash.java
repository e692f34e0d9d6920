/*
 * Shows the splash drawable stretched to fill the screen. A background thread waits three seconds,
 * stores 1 under "onetime", starts Exit and then finishes the activity. Because finish sits in
 * finally, the splash closes even if the wait or the start throws. The empty onBackPressed ignores
 * the back key during the wait.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash_image=new ImageView(Splash.this);
		splash_image.setImageResource(R.drawable.splash);
		splash_image.setScaleType(ScaleType.FIT_XY);
		setContentView(splash_image);
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(3000);
					new AdClass().sharedPrefepenceAcepting(Splash.this,
							1, "onetime");
					startActivity(new Intent(getApplicationContext(),Exit.class));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					finish();
				}
			}
		}.start();
	}
	@Override
	public void onBackPressed(){
		
	}
}
