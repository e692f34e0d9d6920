/*
 * Acts as the home screen. It shows a religious-category app wall when online and hides that
 * container otherwise, adds an AdMob banner, and offers buttons to start a new frame or view saved
 * creations. The StartAppAd field is kept in step with this activity's onPause and onResume. The
 * start button opens SelectFrame and then shows a StartApp ad. The back key leads to Exit.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;

import mobmatrix.categoryappwall.MMSDK.AppStatus;
import mobmatrix.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;

public class Page1 extends Activity {

	AdClass ads = new AdClass();
	private StartAppAd startAppAd = new StartAppAd(this);
	LinearLayout layout_ad, strip_ad;
	CategoryStartAppWall csa = new CategoryStartAppWall();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// StartAppAds initialises the SDK before the layout is set, so the SDK is ready before the
		// start button can be tapped.
		ads.StartAppAds(this);
		setContentView(R.layout.page1);

		if (AppStatus.getInstance(this).isOnline()) {
			csa.ReligiousAppWall(Page1.this);

			layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			strip_ad = csa.layout_recycle(Page1.this);
			layout_ad.addView(strip_ad);
		} else {
			 layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			 layout_ad.setVisibility(View.GONE);  
		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
		LinearLayout strip = ads.layout_strip(Page1.this);
		layout.addView(strip);
		ads.AdMobBanner1(Page1.this);

		findViewById(R.id.start).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ads.activityToActivityWith("NoAd", Page1.this,
						SelectFrame.class);
				// startActivity does not block, so the ad is loaded and shown while SelectFrame is
				// still opening.
				startAppAd.loadAd();
				startAppAd.showAd();
			}
		});

		findViewById(R.id.mycreation).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ads.activityToActivityWith("NoAd", Page1.this,
								MyCreation.class);
					}
				});

	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes Page1 first, then Exit is started through the GoBack flags, reusing an
		// Exit screen already in the task.
		ads.activityToActivityWith("GoBack", Page1.this, Exit.class);

	}

}
