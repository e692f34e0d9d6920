// Stand-in for the RevMob SDK's banner view: an empty view.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {

	public RevMobBanner(Context context) {
		super(context);
		// No ad ever loads, so the banner takes no room.
		setVisibility(GONE);
	}
}
