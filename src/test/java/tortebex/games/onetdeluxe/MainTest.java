package tortebex.games.onetdeluxe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
	private main menu() {
		main m = start(main.class);
		idle(3100);
		return m;
	}

	private static String file(String name) throws Exception {
		return Common.File.ReadString(Common.File.getDirInternal(), name);
	}

	@Test
	public void splashThenMenuWithDefaultSettingsAndBanner() throws Exception {
		main m = start(main.class);
		assertTrue(view(m, "splashpnl").isShown());
		back(m);
		assertFalse(m.isFinishing());
		idle(3100);
		assertFalse(view(m, "splashpnl").isShown());
		assertTrue(view(m, "newgmbtn").isShown());
		assertEquals("on", file("soundset.ini"));
		assertEquals("on", file("musicset.ini"));
		View ad = m._adview.getObject();
		assertEquals(m.getWindow().getDecorView().getHeight(), ad.getBottom());
		assertEquals(m.getWindow().getDecorView().getWidth(), ad.getWidth());
	}
}
