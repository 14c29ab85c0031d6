// Stand-in for B4A's ImageViewWrapper: an image view whose bitmap fills it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	/** A new image view made in code: a click on it raises <eventName>_click. */
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_click";
		setObject(new ImageView(ba.context));
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(v, event);
			}
		});
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setScaleType(ImageView.ScaleType.FIT_XY);
		getObject().setImageBitmap(bitmap);
	}
}
