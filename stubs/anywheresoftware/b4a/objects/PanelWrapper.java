// Stand-in for B4A's PanelWrapper: a panel that holds views at absolute positions.
package anywheresoftware.b4a.objects;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
	public void AddView(android.view.View view, int left, int top, int width, int height) {
		getObject().addView(view, new android.widget.AbsoluteLayout.LayoutParams(width, height, left, top));
	}
}
