// Stand-in for B4A's SpinnerWrapper: a list the user picks from. Picking an item raises
// <name>_itemclick(position, value), also when it is the item already selected; setting the
// selected index from code raises nothing.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	public static class B4ASpinner extends Spinner {
		BA ba;
		String eventName;
		boolean fromCode;

		public B4ASpinner(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setEvents(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		@Override
		public void setSelection(int position) {
			super.setSelection(position);
			if (!fromCode && ba != null)
				ba.raiseEvent(this, eventName + "_itemclick", position, getItemAtPosition(position));
		}
	}

	@SuppressWarnings("unchecked")
	public void Add(String item) {
		if (getObject().getAdapter() == null)
			getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_dropdown_item));
		((ArrayAdapter<String>) getObject().getAdapter()).add(item);
	}

	public void setSelectedIndex(int index) {
		B4ASpinner s = (B4ASpinner) getObject();
		s.fromCode = true;
		s.setSelection(index);
		s.fromCode = false;
	}
}
