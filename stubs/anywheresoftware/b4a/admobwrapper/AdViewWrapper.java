// Plain stand-in for the AdMob banner library (an ad service, not rebuilt): a grey bar that shows
// where the banner sits. LoadAd fetches nothing.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<TextView> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		TextView v = new TextView(ba.context);
		v.setText("AD");
		v.setGravity(Gravity.CENTER);
		v.setBackgroundColor(0xFF9E9E9E);
		v.setTextColor(0xFF000000);
		setObject(v);
	}

	public void LoadAd() {
	}
}
