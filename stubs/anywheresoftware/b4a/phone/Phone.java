// Stand-in for B4A's Phone library. PhoneId gives the device's id: Android no longer hands the
// hardware id to apps, so this is the app's ANDROID_ID.
package anywheresoftware.b4a.phone;

import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class PhoneId {
		public String GetDeviceId() {
			String id = Settings.Secure.getString(BA.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		}
	}
}
