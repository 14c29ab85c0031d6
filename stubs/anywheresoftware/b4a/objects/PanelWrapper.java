// Stand-in for B4A's PanelWrapper: a panel that holds views at absolute positions.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
