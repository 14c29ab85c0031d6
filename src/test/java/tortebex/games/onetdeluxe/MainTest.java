/*
 * Tests of the main menu activity on Robolectric, using AppTest's helpers: each test starts the
 * menu or reaches it, taps views found by tag, and checks the views shown, the text files in the
 * internal folder, the key stores and the next activity started. Each test calls answer before the
 * tap that brings up a dialog. The private helpers read and write those files, name the activity
 * that was started, and count the sounds the sound pool has played.
 */
package tortebex.games.onetdeluxe;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
	/**
	 * Reads a whole one-line setting or counter file, such as soundset.ini or lck.pz, from the
	 * app's internal folder.
	 */
	private static String file(String name) throws Exception {
		return Common.File.ReadString(Common.File.getDirInternal(), name);
	}

	private static void write(String name, String text) throws Exception {
		Common.File.WriteString(Common.File.getDirInternal(), name, text);
	}

	/**
	 * Takes the next intent the activity started off Robolectric's queue, so a second call sees
	 * the one after it. An intent with a component gives its short class name, such as ".normal".
	 * One without gives its data URI, such as the market link. When nothing was started the result
	 * is null.
	 */
	private static String started(main m) {
		Intent i = shadowOf(m).getNextStartedActivity();
		return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getShortClassName();
	}

	/**
	 * Robolectric's SoundPool shadow records every play call in its private playedSounds list, so
	 * the list's size read through reflection counts the clicks so far.
	 */
	private static int clicksPlayed() throws Exception {
		Object shadow = shadowOf(main._soundpool.getObject());
		Field f = shadow.getClass().getDeclaredField("playedSounds");
		f.setAccessible(true);
		return ((List<?>) f.get(shadow)).size();
	}

	@Test
	public void startShowsSplashThenMenuWithDefaultSettingsAndBanner() throws Exception {
		main m = start(main.class);
		assertTrue(view(m, "splashpnl").isShown());
		// Back while the splash is showing must not close the activity.
		back(m);
		assertFalse(m.isFinishing());
		idle(3100);
		assertFalse(view(m, "splashpnl").isShown());
		assertTrue(view(m, "newgmbtn").isShown());
		assertEquals("on", file("soundset.ini"));
		assertEquals("on", file("musicset.ini"));
		View ad = m._adview.getObject();
		// A bottom edge equal to the decor view's height puts the banner at the foot of the
		// window, and it spans the full width.
		assertEquals(m.getWindow().getDecorView().getHeight(), ad.getBottom());
		assertEquals(m.getWindow().getDecorView().getWidth(), ad.getWidth());
	}

	@Test
	public void newGameAsksModeAndDifficultyThenStartsTheGame() throws Exception {
		main m = menu();
		tap(m, "newgmbtn");
		assertEquals("SELECT GAME MODE", text(m, "toplbl"));
		assertTrue(view(m, "leisbtn").isShown());
		// A neutral answer to the difficulty question starts nothing.
		answer(BUTTON_NEUTRAL);
		tap(m, "leisbtn");
		assertNull(started(m));
		// A positive answer opens the .normal screen, and the menu finishes behind it.
		answer(BUTTON_POSITIVE);
		tap(m, "chalbtn");
		assertTrue(m.isFinishing());
		assertEquals(".normal", started(m));
		assertEquals("challengemode", normal._gamemode);
	}

	@Test
	public void savedLevelIsAskedAboutBeforeANewGame() throws Exception {
		main m = menu();
		main._backupstore._put("level", 3);
		tap(m, "newgmbtn");
		// Two dialogs come in turn, first the saved-level question and then the difficulty
		// question. Cancelling the second keeps the saved level.
		answer(BUTTON_NEGATIVE, BUTTON_NEUTRAL);
		tap(m, "timebtn");
		assertTrue(main._backupstore._containskey("level"));
		assertNull(started(m));
		// The saved level is removed only when a game really starts, here .hard in time mode.
		answer(BUTTON_NEGATIVE, BUTTON_POSITIVE);
		tap(m, "timebtn");
		assertFalse(main._backupstore._containskey("level"));
		assertEquals(".hard", started(m));
		assertEquals("timemode", hard._gamemode);
	}

	@Test
	public void loadGameStartsTheSavedScreenAndMode() throws Exception {
		main m = menu();
		tap(m, "loadgmbtn");
		assertEquals("Save data not found!", ShadowToast.getTextOfLatestToast());
		assertNull(started(m));
		// Level 2 with the stored mode leish resumes on the .hard screen in leisure mode.
		main._backupstore._put("level", 2);
		main._datastore._putencrypted("mode", "leish", "store-password-placeholder");
		tap(m, "loadgmbtn");
		assertEquals(".hard", started(m));
		assertEquals("leisuremode", hard._gamemode);
	}

	@Test
	public void overlaysOpenWithTheirViewsAndClose() throws Exception {
		main m = menu();
		tap(m, "tutorbtn");
		assertEquals("HOW to PLAY", text(m, "toplbl"));
		assertTrue(view(m, "htp").isShown() && view(m, "tutorlbl").isShown() && !view(m, "newgmbtn").isShown());
		tap(m, "xbtn");
		assertFalse(view(m, "mainpnl").isShown());
		assertTrue(view(m, "newgmbtn").isShown());
		tap(m, "setbtn");
		assertEquals("GAME SETTING", text(m, "toplbl"));
		assertTrue(view(m, "sfxtg").isShown() && view(m, "musictg").isShown() && !view(m, "htp").isShown());
		tap(m, "donebtn");
		assertFalse(view(m, "mainpnl").isShown());
		tap(m, "aboutbtn");
		assertEquals("CREDITS", text(m, "toplbl"));
		assertTrue(view(m, "mainpnl").isShown() && !view(m, "sfxtg").isShown());
		// Back closes the open overlay instead of finishing the activity.
		back(m);
		assertFalse(view(m, "mainpnl").isShown());
		assertFalse(m.isFinishing());
	}

	@Test
	public void settingsAreStoredShownAgainAndSilenceTheClicks() throws Exception {
		main m = menu();
		tap(m, "setbtn");
		// The count is taken after setbtn, so only the two toggles and donebtn are measured; with
		// sound off, none of them may play.
		int clicks = clicksPlayed();
		tap(m, "sfxtg");
		tap(m, "musictg");
		assertEquals("off", file("soundset.ini"));
		assertEquals("off", file("musicset.ini"));
		tap(m, "donebtn");
		assertEquals(clicks, clicksPlayed());
		tap(m, "ldbbtn");
		m = start(main.class);
		idle(100);
		// In a new start the toggles are set again from the stored files.
		assertFalse(((ToggleButton) view(m, "sfxtg")).isChecked());
		assertFalse(((ToggleButton) view(m, "musictg")).isChecked());
		clicks = clicksPlayed();
		tap(m, "setbtn");
		tap(m, "sfxtg");
		assertEquals("on", file("soundset.ini"));
		tap(m, "donebtn");
		// With sound switched back on, the taps click again: two more plays than before the
		// settings opened.
		assertEquals(clicks + 2, clicksPlayed());
	}

	/**
	 * Native graphics give decoded bitmaps real pixels, which sameAs in shows compares.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void themeThumbnailsStoreAndShowTheChoice() throws Exception {
		main m = menu();
		assertEquals("a", main._datastore._get("theme"));
		tap(m, "thm3");
		assertEquals("c", main._datastore._get("theme"));
		// In a new process the stored choice c is read back, so thumbnail 3 shows fruit1.png and
		// the others show their plain pictures.
		newProcess();
		m = menu();
		assertTrue(shows(m, "thm1", "animal.png") && shows(m, "thm2", "monster.png") && shows(m, "thm3", "fruit1.png"));
		tap(m, "thm2");
		assertEquals("b", main._datastore._get("theme"));
		assertTrue(shows(m, "thm2", "monster1.png") && shows(m, "thm3", "fruit.png"));
		// A pause and resume, as when the user goes home and comes back, must draw the thumbnails
		// again for the current choice b.
		Instrumentation home = new Instrumentation();
		home.callActivityOnPause(m);
		home.callActivityOnResume(m);
		idle(50);
		assertTrue(shows(m, "thm1", "animal.png") && shows(m, "thm2", "monster1.png") && shows(m, "thm3", "fruit.png"));
	}

	/**
	 * Decodes the asset at the view's layout size, so the thumbnail matches only if it was loaded
	 * at that same size.
	 */
	private static boolean shows(main m, String tag, String asset) throws Exception {
		ImageView v = (ImageView) view(m, tag);
		return ((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(Common.LoadBitmapSample(Common.File.getDirAssets(), asset,
				v.getLayoutParams().width, v.getLayoutParams().height).getObject());
	}

	@Test
	public void leaderboardStartsTheScoreboard() throws Exception {
		main m = menu();
		tap(m, "ldbbtn");
		assertTrue(m.isFinishing());
		assertEquals(".scoreboard", started(m));
	}

	@Test
	public void backCountsExitsAndTheFifthAsksToRate() throws Exception {
		main m = menu();
		back(m);
		assertTrue(m.isFinishing());
		// Each exit by back raises the counter in lck.pz, starting at 1.
		assertEquals("1", file("lck.pz"));
		write("lck.pz", "4");
		back(m);
		// The exit from 4 makes the count 5; at 5 the next back asks the user to rate.
		assertEquals("5", file("lck.pz"));
		// A negative answer keeps the count at 5, so the question comes again.
		answer(BUTTON_NEGATIVE);
		back(m);
		assertEquals("5", file("lck.pz"));
		// A neutral answer starts the count again at 1.
		answer(BUTTON_NEUTRAL);
		back(m);
		assertEquals("1", file("lck.pz"));
		write("lck.pz", "5");
		// A positive answer opens the store page and writes unlock, after which back no longer
		// changes the file.
		answer(BUTTON_POSITIVE);
		back(m);
		assertEquals("unlock", file("lck.pz"));
		assertEquals("market://details?id=tortebex.games.onetdeluxe", started(m));
		back(m);
		assertEquals("unlock", file("lck.pz"));
	}
}
