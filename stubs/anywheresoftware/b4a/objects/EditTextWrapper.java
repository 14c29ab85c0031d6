// Stand-in for B4A's EditTextWrapper: a text field the user types into.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
}
