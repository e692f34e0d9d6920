/*
 * Bundles ad-network setup, screen-to-screen navigation and small preference storage behind one
 * helper that each activity creates for itself. layout_strip must run before any banner method,
 * because AdMobBanner, AdMobBanner1 and RevMobBanner add their views to the layout field it
 * creates, and the caller attaches that strip to its own view tree. activityToActivityWith starts
 * the next screen and then, depending on the ad kind string, shows a full-page ad, finishes the
 * current screen or clears the screens above the target. StartAppFullPage and StartAppOnBack use
 * the startAppAd field, so StartAppAds must first be called on the same instance. The preference
 * helpers read and write one private file named "MyPref".
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class AdClass {

	public static final String developer_ID = "YOUR_STARTAPP_DEVELOPER_ID";
	public static final String app_ID = "YOUR_STARTAPP_APP_ID";

	/**
	 * Screens build both the image folder and the single saved .jpg path from this name. It is
	 * public and not final, so a change made anywhere affects every path built after it.
	 */
	public static  String folder_name = "LocketPhoto";

	@SuppressWarnings("deprecation")

	Context c;
	LinearLayout layout;

	/**
	 * Each call creates a new horizontal, full-width strip and replaces the stored layout, so
	 * later banner calls go into the newest strip only.
	 */
	public LinearLayout layout_strip(Context c1) {

		c = c1;
		Log.d("TASG", "entered layout code");
		layout = new LinearLayout(c);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		return layout;
	}

	AdView adView;
	String AD_UNIT_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

	/**
	 * The banner is added to layout and loaded at once, so layout_strip must already have run on
	 * this instance or addView fails on a null layout.
	 */
	public void AdMobBanner(Context c) {

		adView = new AdView(c);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	AdView adView1;
	String AD_UNIT_ID1 = "YOUR_ADMOB_BANNER_AD_UNIT_ID_1";

	/**
	 * Same steps as AdMobBanner, but with a fixed BANNER size and the second unit id. Because the
	 * strip is horizontal, calling both methods on one strip puts the two banners side by side.
	 */
	public void AdMobBanner1(Context c) {

		adView1 = new AdView(c);
		adView1.setAdSize(AdSize.BANNER);
		adView1.setAdUnitId(AD_UNIT_ID1);
		layout.addView(adView1);

		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView1.loadAd(adRequest1);

	}

	// for full page
	InterstitialAd interstitial;
	String AD_UNIT_ID_full_page = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Each call replaces the interstitial field with a new ad, and the listener shows it as soon
	 * as it loads. The ad therefore appears over whatever screen is in front at that moment.
	 */
	public void AdMobInterstitial(Context c) {

		interstitial = new InterstitialAd(c);
		interstitial.setAdUnitId(AD_UNIT_ID_full_page);

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});

	}

	InterstitialAd interstitial1;
	String AD_UNIT_ID_full_page1 = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1";

	public void AdMobInterstitial1(Context c) {
		interstitial1 = new InterstitialAd(c);
		interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial1.loadAd(adRequest);
		interstitial1.setAdListener(new AdListener() {

			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial1.show();
			}
		});

	}

	RevMobBanner banner;
	RevMob revmob;

	public void RevMobBanner(Activity a) {
		revmob = RevMob.start(a);
		banner = revmob.createBanner(a);
		layout.addView(banner);
	}

	public void RevMobFullPageAd(Activity a) {
		revmob = RevMob.start(a);
		revmob.showFullscreen(a);

	}

	// startapp

	private StartAppAd startAppAd;

	/**
	 * This must run before StartAppFullPage or StartAppOnBack on this instance, because those two
	 * use startAppAd without checking it for null.
	 */
	public void StartAppAds(Activity a) {
		startAppAd = new StartAppAd(a);
		StartAppSDK.init(a, developer_ID, app_ID, true);
		startAppAd.onResume();
		startAppAd.onPause();
	}

	/**
	 * showAd comes before loadAd, so each call also preloads an ad for the next call.
	 */
	public void StartAppFullPage(Activity a) {
		startAppAd.showAd();
		startAppAd.loadAd();
	}

	public void StartAppOnBack(Activity a) {
		startAppAd.onBackPressed();
	}

	// rate me
	public void rateMe(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://play.google.com/store/apps/details?id="
						+ activity.getApplicationContext().getPackageName())));
	}

	/**
	 * Each handled kind starts the next screen first. The ad or finish step follows, and because
	 * startActivity does not block, it runs while the new screen is opening. A null kind throws
	 * NullPointerException. Any other string, including one that differs only in case, such as
	 * "admob", matches nothing, so no navigation happens.
	 */
	public void activityToActivityWith(String kind_Of_Advertisement, Activity current_class_name, Class next_class_name) {
		switch (kind_Of_Advertisement) {

		case "AdMob":

			current_class_name.startActivity(new Intent(current_class_name,
					next_class_name));
			randomAdmobAds(current_class_name);

			break;

		case "RevMob":
			current_class_name.startActivity(new Intent(current_class_name,
					next_class_name));
			RevMobFullPageAd(current_class_name);
			break;
		case "Startapp":
			current_class_name.startActivity(new Intent(current_class_name,
					next_class_name));
			StartAppFullPage(current_class_name);
			break;
		case "NoAd":
			current_class_name.startActivity(new Intent(current_class_name,
					next_class_name));

			break;
		case "Finish":
			current_class_name.startActivity(new Intent(current_class_name,
					next_class_name));
			current_class_name.finish();

			break;

		// CLEAR_TOP with SINGLE_TOP means that if the target is already in the task, every screen
		// above it is closed and the existing instance gets the intent instead of a new one being
		// created.
		case "GoBack":
			current_class_name.startActivity(new Intent(current_class_name,
					next_class_name).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			break;
		default:

			break;
		}

	}

	private void randomAdmobAds(Activity a) {
		Random r=new Random();
		// nextInt(2) returns only 0 or 1, so each of the two interstitial units is picked with
		// equal odds.
		int ad=r.nextInt(2);
		switch (ad) {
		case 0:
			AdMobInterstitial(a);

			break;
		case 1:
			AdMobInterstitial1(a);
			break;
		case 2:
			AdMobInterstitial(a);
			break;
		default:
			break;
		}

	}

	/**
	 * The type name is lower-cased first, so "INT" and "Int" both match. For "int", text that is
	 * not a number, such as "12a", makes parseInt throw NumberFormatException. Any other type name
	 * writes nothing.
	 */
	public void sharedPrefepenceAcceptingIntegerAndString(
			Activity Current_Class_Name, String name_of_dataType, String key,
			String enter_value) {
		SharedPreferences pref = Current_Class_Name.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		switch (name_of_dataType.toLowerCase()) {
		case "int":
			editor.putInt(key, Integer.parseInt(enter_value));
			// Commit the edits!
			editor.commit();
			break;
		case "string":

			editor.putString(key, enter_value);
			// Commit the edits!
			editor.commit();
			break;
		}

	}

	public void sharedPrefepenceAcepting(Activity Current_Class_Name,
										 int enter_value, String key) {
		SharedPreferences pref = Current_Class_Name.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt(key, enter_value);
		// Commit the edits!
		editor.commit();
	}

	/**
	 * A missing key returns 0, so a stored 0 cannot be told apart from a value that was never
	 * written.
	 */
	public int sharedPrefepenceReturningInteger(Activity Current_Class_Name,
												String key) {
		SharedPreferences pref = Current_Class_Name.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		return pref.getInt(key, 0);
	}

	public String sharedPrefepenceReturningString(
			Activity Current_Class_Name, String key) {
		SharedPreferences pref = Current_Class_Name.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		return pref.getString(key, "");
	}


}
