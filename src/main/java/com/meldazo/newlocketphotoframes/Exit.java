/*
 * Acts as the screen shown before leaving the app. It may show a rating dialog, adds an app wall
 * and an AdMob banner only when online, and offers preview, return and exit buttons. An "onetime"
 * counter in AdClass's MyPref file sends the user to Page1 when it reads exactly 1, and is moved
 * to 2 so this happens only once. A separate "RATEME" flag in the default preferences controls the
 * dialog and is cleared only by the YES button. The back key is ignored, so the exit button is the
 * way out.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import mobmatrix.categoryappwall.MMSDK.AppStatus;
import mobmatrix.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;

public class Exit extends Activity

{

	LinearLayout layout_ad, strip_ad;
	// StartApp
	private StartAppAd startAppAd = new StartAppAd(this);
	AdClass ads = new AdClass();
	SharedPreferences pref;
	boolean isfirest = true;
	CategoryStartAppWall csa = new CategoryStartAppWall();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, AdClass.developer_ID, AdClass.app_ID, true);

		setContentView(R.layout.exit);

		// Only the value 1 triggers the redirect. A missing key reads as 0 and skips it, and after
		// the rewrite to 2 later launches skip it too. Setup below still runs after the redirect.
		if (ads.sharedPrefepenceReturningInteger(Exit.this, "onetime") == 1) {
			ads.sharedPrefepenceAcepting(Exit.this, 2, "onetime");
			ads.activityToActivityWith("NoAd", Exit.this, Page1.class);
		}

		pref = PreferenceManager.getDefaultSharedPreferences(Exit.this);
		// The flag defaults to true and only YES sets it to false. Tapping NO just dismisses the
		// dialog, so it reappears each time this screen is created.
		isfirest = pref.getBoolean("RATEME", true);
		if (isfirest)
			customDailog();

		// When offline, neither the app wall nor the banner is added, and their containers stay as
		// the layout defines them.
		if (AppStatus.getInstance(this).isOnline()) {
			csa.GeneralAppWall(Exit.this);

			layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			strip_ad = csa.layout_recycle(Exit.this);
			layout_ad.addView(strip_ad);

			LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
			LinearLayout strip = ads.layout_strip(Exit.this);
			layout.addView(strip);
			ads.AdMobBanner1(Exit.this);
		}

		findViewById(R.id.preview).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("RevMob", Exit.this,
						PreviewScreen.class);
			}
		});
		// Despite the button's id, this opens Page1 without an ad and does not open the store.
		findViewById(R.id.rateme).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("NoAd", Exit.this, Page1.class);
			

			}
		});

		findViewById(R.id.exit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * This empty override swallows the back key.
	 */
	@Override
	public void onBackPressed() {

	}

	public void customDailog() {

		final Dialog dialog = new Dialog(Exit.this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setContentView(R.layout.dialogbox1);

		dialog.findViewById(R.id.NO_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.YES_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						ads.rateMe(Exit.this);
						SharedPreferences.Editor editor = pref.edit();
						editor.putBoolean("RATEME", false);
						editor.commit();
						dialog.dismiss();
					}
				});
		// Back and outside taps cannot close the dialog, so only NO or YES dismisses it.
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
