// Stand-in for B4A's ActivityWrapper: the activity module's root view. LoadLayout inflates
// res/layout/<name>.xml; each view's tag is its B4A name: the view is set into the module's global
// _<tag> wrapper and raises <tag>_click, <tag>_checkedchange(checked) or <tag>_itemclick.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * The layout is inflated from res/layout here, unlike B4A, which loads a .bal file made in its
	 * designer from the assets folder.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(name, "layout", BA.applicationContext.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, ba.vg, true);
		bind(ba, ba.vg);
	}

	private static void bind(final BA ba, ViewGroup parent) throws Exception {
		for (int i = 0; i < parent.getChildCount(); i++) {
			final View v = parent.getChildAt(i);
			if (v.getTag() != null) {
				final String tag = v.getTag().toString().toLowerCase(BA.cul);
				try {
					((AbsObjectWrapper<?>) ba.activity.getClass().getField("_" + tag).get(ba.activity)).setObject(v);
				} catch (NoSuchFieldException e) {
					// a view with a name and no global still raises its events
				}
				if (v instanceof CompoundButton) {
					((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton b, boolean checked) {
							ba.raiseEvent(v, tag + "_checkedchange", checked);
						}
					});
				} else if (v instanceof SpinnerWrapper.B4ASpinner) {
					((SpinnerWrapper.B4ASpinner) v).setEvents(ba, tag);
				} else if (ba.subExists(tag + "_click")) {
					v.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							ba.raiseEvent(v, tag + "_click");
						}
					});
				}
			}
			if (v instanceof ViewGroup && !(v instanceof SpinnerWrapper.B4ASpinner))
				bind(ba, (ViewGroup) v);
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void Finish() {
		ba.activity.finish();
	}

	@Override
	public int getWidth() {
		return getObject().getWidth();
	}

	@Override
	public int getHeight() {
		return getObject().getHeight();
	}
}
