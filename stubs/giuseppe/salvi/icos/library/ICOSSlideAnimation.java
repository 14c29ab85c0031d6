// Stand-in for the ICOS slide animation library: a view slides in from one side while fading in.
package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

public class ICOSSlideAnimation {
	private AnimationSet anim;

	private void slide(float fromX, long duration) {
		anim = new AnimationSet(true);
		anim.addAnimation(new TranslateAnimation(fromX, 0, 0, 0));
		anim.addAnimation(new AlphaAnimation(0, 1));
		anim.setDuration(duration);
	}

	public void SlideFadeFromLeft(BA ba, String eventName, float distance, long duration) {
		slide(-distance, duration);
	}

	public void SlideFadeFromRight(BA ba, String eventName, float distance, long duration) {
		slide(distance, duration);
	}

	public void StartAnim(View view) {
		view.startAnimation(anim);
	}
}
