/*
 * Runs the app's two online jobs against local servers from the online package: a store page that
 * reports a version, reached over HTTPS through a proxy, and a score server reached over HTTP
 * through a proxy. The tests point the JVM's proxy and trust-store properties at these servers.
 * They then wait in real time for the jobs while pumping the main looper, and check the B4A log,
 * the dialogs and the scoreboard rows. After each test, stop closes the servers and restores the
 * properties.
 */
package tortebex.games.onetdeluxe;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import online.ScoreServer;
import online.StorePage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The online jobs against the stand-ins of the score server and the store page, on loopback. */
public class OnlineTest extends AppTest {
	/**
	 * The system properties the tests change; was keeps their values from before the test.
	 */
	private static final String[] KEYS = { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore" };
	/**
	 * Read when the object is built, and JUnit builds one per test, so these are the values before
	 * any test code sets them.
	 */
	private final String[] was = Arrays.stream(KEYS).map(System::getProperty).toArray(String[]::new);
	private ScoreServer scores;
	private StorePage store;
	/**
	 * The version the open store page serves; check reuses the page while the version stays the
	 * same.
	 */
	private String shown;

	@After
	public void stop() throws Exception {
		if (scores != null)
			scores.server.stop(0);
		if (store != null)
			store.socket.close();
		// A property that was unset is cleared, not set, because setProperty does not accept null.
		for (int i = 0; i < KEYS.length; i++)
			if (was[i] == null)
				System.clearProperty(KEYS[i]);
			else
				System.setProperty(KEYS[i], was[i]);
	}

	/**
	 * Java's URL connections send this scheme's requests through the given host and port, so the
	 * app's own URLs reach the local server.
	 */
	private static void proxy(String scheme, int port) {
		System.setProperty(scheme + ".proxyHost", "127.0.0.1");
		System.setProperty(scheme + ".proxyPort", "" + port);
	}

	/** Lets the main looper run until the HTTP jobs are done (real threads: real time). */
	private static void await(BooleanSupplier done) throws Exception {
		// Up to 400 rounds of 50 ms of looper time plus a 25 ms real sleep, about ten seconds in
		// all. It gives up without failing, and the assertions that follow report what is missing.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			idle(50);
			Thread.sleep(25);
		}
	}

	private static boolean logged(String line) {
		// Matches whole messages under the B4A tag, which BA.LogInfo writes.
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(line));
	}

	private static String declined() throws Exception {
		String d = Common.File.getDirInternal();
		// The version stored in vers.ion, which a neutral answer writes; null while the file is
		// absent.
		return Common.File.Exists(d, "vers.ion") ? Common.File.ReadString(d, "vers.ion") : null;
	}

	/** Main's first start in a new process, with the store page showing the version. */
	private main check(String version, int... buttons) throws Exception {
		// A new page is opened only when the version changes, and the old socket is closed first.
		if (!version.equals(shown)) {
			if (store != null)
				store.socket.close();
			store = new StorePage(0, version);
			shown = version;
		}
		proxy("https", store.socket.getLocalPort());
		System.setProperty("javax.net.ssl.trustStore", store.trustStore.getPath());
		newProcess();
		// Clears the logs so logged sees only this start's lines. The answers are set before start
		// because the question comes up during it.
		ShadowLog.clear();
		answer(buttons);
		main m = start(main.class);
		await(() -> logged("JobName = version, Success = true"));
		return m;
	}

	@Test
	public void newerVersionAsksToUpdateUntilNeverIsAnswered() throws Exception {
		check("1.1", BUTTON_NEGATIVE);
		// The page's 1.1 is logged next to the app's own 1.0.
		assertTrue(logged("1.1 = 1.0"));
		assertNull(declined());
		main m = check("1.1", BUTTON_POSITIVE);
		assertEquals("market://details?id=tortebex.games.onetdeluxe", shadowOf(m).getNextStartedActivity().getDataString());
		check("1.1", BUTTON_NEUTRAL);
		assertEquals("1.1", declined());
		// With 1.1 declined, a start with no answers set only logs the version.
		check("1.1");
		assertTrue(logged("1.1"));
		// A version newer than the declined one asks again, and a neutral answer replaces the
		// stored version.
		check("1.2", BUTTON_NEUTRAL);
		assertEquals("1.2", declined());
	}

	@Test
	public void sameVersionIsUpToDateAndAPageWithoutOneIsNotFound() throws Exception {
		check("1.0");
		assertTrue(logged("Up to date"));
		check("");
		assertTrue(logged("version not found"));
	}

	/** Starts the score server with the scores (a file in the app's folder) as the app's proxy. */
	private void serve(String lines) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scores.txt");
		Files.writeString(f.toPath(), lines);
		scores = new ScoreServer(0, f.getPath());
		proxy("http", scores.server.getAddress().getPort());
	}

	/** The scoreboard (its first board, type 1) on this device ("me"), its tab tapped, the jobs done. */
	private scoreboard board(String tab) throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// On board 1, Ann's row is the only one from device me, and it is dated long ago. Zed's
		// row is from me but on board 22. So the all-time board lists Bob, Ann and Cy, and the
		// daily board drops Ann.
		serve("1,other,Bob,700," + today + "\n1,me,Ann,650,2000-01-01\n1,x,Cy,600," + today + "\n22,me,Zed,900," + today + "\n");
		// Setting this device's id to me makes the server's me rows this player's.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "me");
		scoreboard s = start(scoreboard.class);
		tap(s, tab);
		await(OnlineTest::calm);
		return s;
	}

	private static boolean calm() {
		// True once no dialog shown so far is still showing, which includes the progress dialog a
		// job keeps open.
		return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
	}

	@Test
	public void allTimeTabShowsTheServersBoardAndThePlayersRank() throws Exception {
		scoreboard s = board("histbtn");
		// Ann is second of three with 650, and second place expects the t2.png picture.
		assertEquals(List.of("1.|Bob|700", "2.|Ann|650", "3.|Cy|600"), rows());
		assertTrue(view(s, "userpnl").isShown());
		assertEquals("Ann", text(s, "userlbl1"));
		assertEquals("Your global position: #2", text(s, "userlbl2"));
		assertEquals("Your score: 650", text(s, "userlbl3"));
		ImageView img = (ImageView) view(s, "userstatimg");
		assertTrue(((BitmapDrawable) img.getDrawable()).getBitmap().sameAs(
				Common.LoadBitmapSample(Common.File.getDirAssets(), "t2.png", img.getWidth(), img.getHeight()).getObject()));
	}

	@Test
	public void dailyTabShowsTodaysScoresOnly() throws Exception {
		scoreboard s = board("daybtn");
		// Only today's rows appear, so this device has no daily score and its panel stays hidden.
		assertEquals(List.of("1.|Bob|700", "2.|Cy|600"), rows());
		assertEquals("You have no saved score", ShadowToast.getTextOfLatestToast());
		assertFalse(view(s, "userpnl").isShown());
	}

	@Test
	public void serverDownShowsTheErrorAndClosesTheProgress() throws Exception {
		serve("");
		// Stopping the server straight away leaves the proxy port closed, so the connection is
		// refused.
		scores.server.stop(0);
		scoreboard s = start(scoreboard.class);
		view(s, "histbtn").performClick();
		// Set after the click, because the error dialog comes up during await, once the job fails.
		answer(BUTTON_POSITIVE);
		await(OnlineTest::calm);
		assertTrue(calm());
		assertEquals("Error connecting to score server\n\njava.net.ConnectException: Connection refused",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
