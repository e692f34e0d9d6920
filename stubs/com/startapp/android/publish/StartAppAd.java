// Stand-in for the StartApp SDK's ad: no ad network is reached here, so no ad loads or shows. It
// keeps no context, since the app builds it in field initialisers before it has one.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
