// Stand-in for B4A's ImageViewWrapper: an image view whose bitmap fills it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void setBitmap(Bitmap bitmap) {
		getObject().setScaleType(ImageView.ScaleType.FIT_XY);
		getObject().setImageBitmap(bitmap);
	}
}
