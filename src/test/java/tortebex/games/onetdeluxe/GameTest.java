/*
 * Plays the game through its screens using AppTest's helpers. newGame goes through the menu and
 * follows it to normal for the Normal answer or to hard for the Hard answer. Most tests overwrite
 * _board directly with board(...) to set up a known position, tap tiles by their index in
 * boardpnl, and then check the labels, the saved store, the name panel or the scoreboard. The last
 * two tests call gameboard._canjoin on boards drawn as digit rows to pin down which paths join a
 * pair.
 */
package tortebex.games.onetdeluxe;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTest {
	/** New Game from the menu (after tapping the views first): a mode, then Normal (positive) or Hard (negative). */
	private static <T extends Activity> T newGame(String mode, int difficulty, Class<T> cls, String... first) throws Exception {
		main m = menu();
		for (String t : first)
			tap(m, t);
		tap(m, "newgmbtn");
		// The watcher is armed here, before the mode tap, and it answers only a dialog that shows
		// after this call.
		answer(difficulty);
		tap(m, mode);
		return follow(m, cls);
	}

	private static View tile(Activity a, int i) {
		return ((ViewGroup) view(a, "boardpnl")).getChildAt(i);
	}

	private static void tap(Activity a, int... tiles) {
		for (int i : tiles)
			tile(a, i).performClick();
	}

	/** Empties the board but for the given cells: cell, picture, cell, picture... */
	private static void board(int[] b, int... cells) {
		// For example, board(b, 5, 3, 11, 3) leaves only cells 5 and 11, both holding picture 3.
		Arrays.fill(b, 0);
		for (int k = 0; k < cells.length; k += 2)
			b[cells[k]] = cells[k + 1];
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void newGameOpensABoardOfPairsOfTheSizeAndThemeAtLevelOne() throws Exception {
		hard h = newGame("leisbtn", BUTTON_NEGATIVE, hard.class);
		// Hard's board has 80 tiles, and the normal board further down has 48 (6 × 8).
		assertEquals(80, ((ViewGroup) view(h, "boardpnl")).getChildCount());
		assertEquals("Level 1", text(h, "levellbl"));
		assertEquals("Score 0", text(h, "scorelbl"));
		assertFalse(view(h, "timelbl").isShown());
		// Pictures here run from 0 to 10. Even counts mean each picture comes in pairs, and a
		// count of 0 for picture 0 means no cell starts empty.
		int[] n = new int[11];
		for (int p : h._game._board)
			n[p]++;
		for (int c : n)
			assertEquals(0, c % 2);
		assertEquals(0, n[0]);
		normal g = newGame("chalbtn", BUTTON_POSITIVE, normal.class, "thm3");
		assertEquals(48, ((ViewGroup) view(g, "boardpnl")).getChildCount());
		assertEquals("Level 1", text(g, "levellbl"));
		assertEquals("Time 3:00", text(g, "timelbl"));
		ImageView t = (ImageView) tile(g, 5);
		// The tile's bitmap must match the asset "c<picture>.png" loaded at the tile's own size.
		assertTrue(((BitmapDrawable) t.getDrawable()).getBitmap().sameAs(Common.LoadBitmapSample(Common.File.getDirAssets(),
				"c" + g._game._board[5] + ".png", t.getWidth(), t.getHeight()).getObject()));
	}

	@Test
	public void joinablePairsGoAndScoreOthersStay() throws Exception {
		normal g = newGame("chalbtn", BUTTON_POSITIVE, normal.class);
		int[] b = g._game._board;
		// With 6 columns, cells 20 and 27 (picture 2) sit diagonally, and the picture-3 cells 21
		// and 26 block both corner paths. So only 0 and 1 go, worth 10. Cells 46 and 47 stay so
		// that a joinable pair is left.
		board(b, 0, 1, 1, 1, 20, 2, 21, 3, 26, 3, 27, 2, 46, 4, 47, 4);
		tap(g, 20, 27, 0, 1);
		assertTrue(b[20] == 2 && b[27] == 2 && b[0] == 0 && b[1] == 0);
		assertFalse(tile(g, 0).isShown() || tile(g, 1).isShown());
		assertEquals("Score 10", text(g, "scorelbl"));
	}

	@Test
	public void clearedBoardStartsTheNextLevelSavedAndLoadGameResumesIt() throws Exception {
		normal g = newGame("timebtn", BUTTON_POSITIVE, normal.class);
		// Cells 5 and 11 are column 5 of rows 0 and 1, so removing them empties the board and
		// deals level 2.
		board(g._game._board, 5, 3, 11, 3);
		tap(g, 5, 11);
		assertEquals("Level 2", text(g, "levellbl"));
		// A freshly dealt board has no empty cell.
		assertFalse(Arrays.stream(g._game._board).anyMatch(p -> p == 0));
		// The level is stored in plain text under "level".
		assertEquals("2", main._datastore._get("level"));
		main m = start(main.class);
		tap(m, "loadgmbtn");
		g = follow(m, normal.class);
		assertEquals("timemode", normal._gamemode);
		assertEquals("Level 2", text(g, "levellbl"));
		assertEquals("Score 10", text(g, "scorelbl"));
	}

	@Test
	public void backSavesAndShowsTheMenuWhereLoadGameResumes() throws Exception {
		hard h = newGame("leisbtn", BUTTON_NEGATIVE, hard.class);
		board(h._game._board, 0, 1, 1, 1, 78, 2, 79, 2);
		tap(h, 0, 1);
		back(h);
		assertTrue(h.isFinishing());
		// Back saves before finishing. The mode is read back with _getencrypted under the same
		// password the game used.
		assertEquals("leish", main._datastore._getencrypted("mode", "store-password-placeholder"));
		main m = follow(h, main.class);
		assertTrue(view(m, "newgmbtn").isShown());
		tap(m, "loadgmbtn");
		h = follow(m, hard.class);
		assertEquals("leisuremode", hard._gamemode);
		assertEquals("Level 1", text(h, "levellbl"));
		assertEquals("Score 10", text(h, "scorelbl"));
	}

	@Test
	public void timeRunsOutForTheGameInTimeModeAndForEachLevelInChallengeMode() throws Exception {
		for (String mode : new String[] { "timebtn", "chalbtn" }) {
			boolean time = mode.equals("timebtn");
			normal g = newGame(mode, BUTTON_POSITIVE, normal.class);
			// Removing the only pair clears the level. The expected times then decide the idles.
			// In time mode 3:20 is 200 s, so 199 s leaves one second and 1 s more ends the game.
			// Challenge mode's 3:00 gives 179 s plus 1 s.
			idle(100_000);
			board(g._game._board, 0, 1, 1, 1);
			tap(g, 0, 1);
			assertEquals(time ? "Time 3:20" : "Time 3:00", text(g, "timelbl"));
			idle(time ? 199_000 : 179_000);
			assertFalse(view(g, "namepnl").isShown());
			idle(1000);
			assertTrue(view(g, "namepnl").isShown());
			// A game that ran out of time leaves no saved level.
			assertFalse(main._datastore._containskey("level"));
		}
	}

	@Test
	public void noJoinablePairEndsTheGameAndTheNamedScoreGoesOnTheScoreboard() throws Exception {
		hard h = newGame("timebtn", BUTTON_NEGATIVE, hard.class);
		board(h._game._board, 0, 1, 1, 1, 20, 2, 21, 3, 28, 3, 29, 2);
		// Once 0 and 1 are joined, no pair left can join, so the name panel shows.
		tap(h, 0, 1);
		assertTrue(view(h, "namepnl").isShown());
		// An empty name is refused with a toast, and the activity stays open.
		tap(h, "okbtn");
		assertEquals("Please enter your name!", ShadowToast.getTextOfLatestToast());
		assertFalse(h.isFinishing());
		((TextView) view(h, "nametxt")).setText(" Ann ");
		tap(h, "okbtn");
		follow(h, scoreboard.class);
		assertEquals(222, scoreboard._boardtype);
		// The name is stored trimmed: " Ann " with a score of 10 reads back as "Ann 10".
		assertEquals("Ann 10", scoreboard._db.ExecQuerySingleResult("SELECT Name || ' ' || Score FROM main"));
	}

	@Test
	public void aDealtBoardWithNoJoinablePairEndsTheGame() throws Exception {
		normal g = newGame("leisbtn", BUTTON_POSITIVE, normal.class);
		game s = g._game;
		// Shrinks the game to a 2 by 2 board with 2 pictures. Each deal after a clear is random,
		// so the loop keeps clearing until it gets a deal with no joinable pair.
		s._cols = s._rows = s._pictures = 2;
		do {
			s._board = new int[] { 1, 1, 0, 0 };
			tap(g, 0, 1);
		} while (gameboard._anyjoinable(null, s._board, 2, 2));
		assertTrue(view(g, "namepnl").isShown());
	}

	/** Whether cells a and b join on the board drawn by rows of digits (0 empty, 1 to 9 pictures). */
	private static boolean join(int a, int b, String... rows) throws Exception {
		int w = rows[0].length();
		int[] t = new int[w * rows.length];
		for (int i = 0; i < t.length; i++)
			t[i] = rows[i / w].charAt(i % w) - '0';
		return gameboard._canjoin(null, t, w, rows.length, a, b);
	}

	@Test
	public void pairsJoinStraightWithOneOrTwoTurnsAndAroundTheOutside() throws Exception {
		// 6 and 8 lie in one row with an empty cell between them. In the next board, 6 goes right
		// through two empty cells and then down to 13 with one turn. In the third, 6 goes down,
		// right and down to 18 with two turns. In the last, 0 and 3 join around the outside above
		// the top row.
		assertTrue(join(6, 8, "99999", "91019", "99999"));
		assertTrue(join(6, 13, "99999", "91009", "99919", "99999"));
		assertTrue(join(6, 18, "99999", "91999", "90009", "99919", "99999"));
		assertTrue(join(0, 3, "1991", "9999"));
	}

	@Test
	public void blockedLinesThreeTurnsAndOtherPicturesAreRefused() throws Exception {
		// A picture in cell 7 blocks the straight line. The second board needs three turns (at 8,
		// 20 and 22). Pictures 1 and 2 never join.
		assertFalse(join(6, 8, "99999", "91919", "99999"));
		assertFalse(join(7, 16, "999999", "910999", "990919", "990009", "999999"));
		assertFalse(join(0, 1, "12"));
	}
}
