/*
 * Boots the app's launcher activity in Robolectric with native graphics and advances the main
 * looper past the splash. It then prints the visible view tree and renders the window into a PNG.
 * Output goes to standard out and target/main.png; nothing is asserted.
 */
package tortebex.games.onetdeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts the app. Launches main through the manifest's launcher intent, lets
 * the 3 s splash pass, prints each visible view's tag and text and saves target/main.png.
 * Run: mvn -B -q test -Dtest=StartMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() runs create, start and resume and makes the activity visible, so the decor view
		// gets laid out.
		main activity = Robolectric.buildActivity(main.class, launch).setup().get();
		// The main looper is paused, so delayed posts run only when its clock advances; 3500 ms
		// covers the 3 s splash with margin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		View root = activity.getWindow().getDecorView();
		print(root);
		// Uses the laid-out size of the decor view; a zero width or height would make createBitmap
		// throw.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main.png");
	}

	/**
	 * Depth-first: a view that is not VISIBLE cuts off its whole subtree, even visible children.
	 * Only tagged views are printed, with their text when they are TextViews.
	 */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v.getTag() != null)
			System.out.println(v.getTag() + (v instanceof TextView ? ": " + ((TextView) v).getText() : ""));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
