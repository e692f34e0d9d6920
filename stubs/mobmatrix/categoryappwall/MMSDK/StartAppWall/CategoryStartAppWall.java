// Stand-in for the app-wall SDK: the wall is an ad service that can't be reached here, so its
// strip stays empty.
package mobmatrix.categoryappwall.MMSDK.StartAppWall;

import android.app.Activity;
import android.widget.LinearLayout;

public class CategoryStartAppWall {

	public void ReligiousAppWall(Activity activity) {
	}

	public void GeneralAppWall(Activity activity) {
	}

	public LinearLayout layout_recycle(Activity activity) {
		return new LinearLayout(activity);
	}
}
