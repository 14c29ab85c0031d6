/*
 * Gives tests helpers that drive the game's activities under Robolectric. Before each test,
 * reflection resets the static state of main, scoreboard, normal and hard, so each test runs as if
 * in a new process. start builds an activity through setup() and then runs the main looper so that
 * posted layout waits and create events happen. follow starts whatever activity the previous one
 * asked for. Views are found by tag through a walk of the window's view tree, and answer clicks
 * dialog buttons from a watcher thread.
 */
package tortebex.games.onetdeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app's screens as Android does and acts on them as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Each test is a new process: the modules' process globals start over. */
	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { main.class, scoreboard.class, normal.class, hard.class }) {
			for (Field f : c.getDeclaredFields()) {
				// Only non-final statics are reset, since final ones can't be set this way.
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					Class<?> t = f.getType();
					// isFirst becomes true, so the next creation takes the first-time path. Other
					// booleans become false, references null, float and long fields zero, and
					// other primitives the int 0.
					f.set(null, !t.isPrimitive() ? null : t == boolean.class ? (Object) f.getName().equals("isFirst")
							: t == float.class ? (Object) 0f : t == long.class ? (Object) 0L : (Object) 0);
				}
			}
		}
	}

	static void idle(long millis) {
		// Runs the main looper's tasks that fall due within the given time and moves its clock
		// forward. Posted runnables and timers run only this way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume. The 50 ms idle then lets
		// WaitForLayout's 5 ms polls and activity_create run.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle(50);
		return a;
	}

	/** Starts the activity that the given one asked Android to start. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		// The intent is passed on, so extras set by the first activity reach the new one.
		return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
	}

	/** The menu after its splash. */
	static main menu() {
		main m = start(main.class);
		idle(3100);
		return m;
	}

	static String text(Activity a, String tag) {
		return ((TextView) view(a, tag)).getText().toString();
	}

	/** The scoreboard table's rows, best first, each as "pos|name|score". */
	static List<String> rows() {
		ViewGroup rows = scoreboard.mostCurrent._scoretable._rows;
		List<String> l = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++)
			l.add(cells((ViewGroup) rows.getChildAt(i)));
		return l;
	}

	static String cells(ViewGroup r) {
		String s = "";
		for (int c = 0; c < r.getChildCount(); c++)
			s += (c > 0 ? "|" : "") + ((TextView) r.getChildAt(c)).getText().toString().trim();
		return s;
	}

	static View view(Activity a, String tag) {
		return find(a.getWindow().getDecorView(), tag);
	}

	private static View find(View v, String tag) {
		// Searches depth first and returns the first view in tree order whose tag equals the
		// string, or null if there is none.
		if (tag.equals(v.getTag()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), tag);
				if (f != null)
					return f;
			}
		return null;
	}

	static void tap(Activity a, String tag) {
		view(a, tag).performClick();
		// Each tap runs the looper for 700 ms so that work the click posted is done before the
		// test checks.
		idle(700);
	}

	static void back(Activity a) {
		// onKeyDown is called directly. Since Back may be posted, the 50 ms idle runs it.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	/**
	 * Answers the next dialogs that show, in turn, by clicking their buttons
	 * (AlertDialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL): a watcher thread posts each
	 * click once its dialog shows.
	 */
	static void answer(final int... buttons) {
		// Starts from the dialog showing now, so only dialogs that appear after this call are
		// answered.
		final Dialog[] last = { ShadowDialog.getLatestDialog() };
		Thread t = new Thread(() -> {
			// The watcher gives up after 20 seconds of real time, even with buttons left.
			long end = System.currentTimeMillis() + 20000;
			for (int i = 0; i < buttons.length && System.currentTimeMillis() < end;) {
				final Dialog d = ShadowDialog.getLatestDialog();
				if (d != null && d != last[0] && d.isShowing()) {
					last[0] = d;
					final int b = buttons[i++];
					// Clicks are posted to the main looper because the watcher is not on that
					// thread. They run the next time the test idles.
					new android.os.Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) d).getButton(b).performClick());
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread does not keep the JVM alive after the tests end.
		t.setDaemon(true);
		t.start();
	}
}
