// Stand-in for the app-wall SDK's network check: a real check of the active network.
package mobmatrix.categoryappwall.MMSDK;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus {

	private final ConnectivityManager connectivity;

	private AppStatus(Context context) {
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static AppStatus getInstance(Context context) {
		return new AppStatus(context);
	}

	public boolean isOnline() {
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		return active != null && active.isConnected();
	}
}
