/*
 * Tests of the scoreboard activity's local boards. handOver sets the static fields that a finished
 * game leaves and starts the scoreboard. The tests then check the rows, the toasts, and which
 * board type and file are in use. The six types 1, 2, 11, 22, 111 and 222 each keep their own
 * board, chosen by a mode tab and an item in its list.
 */
package tortebex.games.onetdeluxe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


import anywheresoftware.b4a.keywords.Common;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScoreboardTest extends AppTest {
	/** A finished game's handover: the game sets these and starts the scoreboard. */
	private static scoreboard handOver(String name, int score, int type) {
		scoreboard._pendingname = name;
		scoreboard._pendingscore = score;
		scoreboard._boardtype = type;
		return start(scoreboard.class);
	}

	/**
	 * Taps a mode tab, then clicks item 0 or 1 in the list dialog it opens.
	 */
	private static void pick(scoreboard s, String tab, int item) {
		tap(s, tab);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle(50);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void leaderboardFromTheMenuShowsTheLocalBoardBestFirst() throws Exception {
		main m = start(main.class);
		handOver("Bob", 300, 1);
		handOver("Ann", 1700, 1);
		idle(3100);
		tap(m, "ldbbtn");
		scoreboard s = follow(m, scoreboard.class);
		assertEquals("Pos.|Player Name|Score", cells(s._scoretable._header));
		// The board lists best first, with thousands grouped as 1,700.
		assertEquals(List.of("1.|Ann|1,700", "2.|Bob|300"), rows());
		assertTrue(view(s, "exitbtn").isShown());
	}

	@Test
	public void modeTabOpensNormalHardAndLoadsThatBoard() throws Exception {
		start(main.class);
		scoreboard s = handOver("Ann", 500, 1);
		pick(s, "timebtn", 1);
		// Item 1 of the time tab is type 222, a board still empty.
		assertEquals(222, scoreboard._boardtype);
		assertEquals("No scores availables.", toast());
		assertEquals(List.of(), rows());
		pick(s, "chalbtn", 0);
		assertEquals(List.of("1.|Ann|500"), rows());
	}

	@Test
	public void finishedGameScoreIsSavedInItsTypesFileAndShown() throws Exception {
		start(main.class);
		handOver("Ann", 500, 22);
		// A type 22 score goes into LeisHScore.db, and the pending score returns to 0 once saved.
		assertTrue(new java.io.File(Common.File.getDirInternal(), "LeisHScore.db").exists());
		assertEquals(List.of("1.|Ann|500"), rows());
		assertEquals(0, scoreboard._pendingscore);
	}

	@Test
	public void localTabReloadsAndExitOrBackGoToTheMenuWithoutSplash() throws Exception {
		start(main.class);
		scoreboard s = handOver("Ann", 500, 1);
		s._scoretable.Clear();
		tap(s, "localbtn");
		assertEquals(List.of("1.|Ann|500"), rows());
		tap(s, "exitbtn");
		assertTrue(s.isFinishing());
		main m = follow(s, main.class);
		assertFalse(view(m, "splashpnl").isShown());
		tap(m, "ldbbtn");
		s = follow(m, scoreboard.class);
		back(s);
		assertTrue(s.isFinishing());
		assertFalse(view(follow(s, main.class), "splashpnl").isShown());
	}

	@Test
	public void onlyTheTwentyBestStayAndTiesAtTheLowestGoTogether() throws Exception {
		start(main.class);
		handOver("Low", 100, 11);
		handOver("Tie", 100, 11);
		// Low and Tie share 100, and P2 to P19 score 120 to 290, twenty rows in all.
		for (int i = 2; i < 20; i++)
			handOver("P" + i, 100 + 10 * i, 11);
		assertEquals(20, rows().size());
		// On a full board, a score equal to the lowest is refused.
		handOver("Same", 100, 11);
		assertEquals("Your score is too low!", toast());
		assertEquals(20, rows().size());
		// Board 111 stays empty, because each type keeps its own rows.
		scoreboard._boardtype = 111;
		start(scoreboard.class);
		assertEquals(List.of(), rows());
		scoreboard._boardtype = 11;
		// 101 beats the lowest score, 100, and both rows at 100 go together: 18 rows plus New make
		// 19, with P19's 290 first and New last.
		handOver("New", 101, 11);
		List<String> r = rows();
		assertEquals(19, r.size());
		assertEquals("1.|P19|290", r.get(0));
		assertEquals("19.|New|101", r.get(18));
	}

	@Test
	public void eachModeTabAndItemSwitchesToItsBoardTypeAndFile() throws Exception {
		start(main.class);
		int[] types = { 1, 2, 11, 22, 111, 222 };
		for (int t : types)
			handOver("T" + t, t, t);
		scoreboard s = scoreboard.mostCurrent;
		String[] tabs = { "chalbtn", "leisbtn", "timebtn" };
		for (int i = 0; i < 6; i++) {
			// i / 2 picks the tab and i % 2 the item; for example i = 3 gives leisbtn item 1, type
			// 22.
			pick(s, tabs[i / 2], i % 2);
			assertEquals(types[i], scoreboard._boardtype);
			assertEquals(List.of("1.|T" + types[i] + "|" + types[i]), rows());
		}
	}
}
