// Stand-in for B4A's BALayout: the activity's root view, where views sit at absolute positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	// Sizes come from the display metrics where they are needed, so the scale is not kept.
	public static void setDeviceScale(float scale) {
	}
}
