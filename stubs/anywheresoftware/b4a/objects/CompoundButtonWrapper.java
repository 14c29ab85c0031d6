// Stand-in for B4A's CompoundButtonWrapper: toggle buttons.
package anywheresoftware.b4a.objects;

public class CompoundButtonWrapper {
	public static class ToggleButtonWrapper extends TextViewWrapper<android.widget.ToggleButton> {
		public boolean getChecked() {
			return getObject().isChecked();
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
