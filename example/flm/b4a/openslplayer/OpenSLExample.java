/*
 * Exercises OpenSLSoundPlayer under Robolectric the way an app module would. One wav asset is
 * loaded twice, once from assets and once from a copy in the cache directory. The sounds are then
 * played, stopped and played again, and Play is called once more after StopAll and Release.
 * Results are printed rather than asserted, so the run fails only on an exception.
 */
package flm.b4a.openslplayer;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller of OpenSLSoundPlayer, as a B4A app would use it. */
@RunWith(RobolectricTestRunner.class)
public class OpenSLExample {
    @Test
    public void run() throws Exception {
        // The context of this BA is the one used below for the cache directory and the assets.
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "tortebex.games.onetdeluxe", "x");
        File copy = new File(ba.context.getCacheDir(), "klik-copy.wav");
        try (InputStream in = ba.context.getAssets().open("klik.wav")) {
            // REPLACE_EXISTING lets a repeated run overwrite the copy left by an earlier one;
            // without it Files.copy throws when the file exists.
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        OpenSLSoundPlayer player = new OpenSLSoundPlayer();
        player.Initialize(4, true);                              // 4 streams, stereo
        int klik = player.LoadSoundFromAssets(ba, "klik.wav");
        int disk = player.LoadSoundFromDisk(ba, copy.getPath());
        System.out.println("loaded: assets id " + klik + ", disk id " + disk);
        System.out.println("play klik, left:  " + player.Play(klik, 1f, -1f));
        System.out.println("play disk, right: " + player.Play(disk, 0.5f, 1f));
        player.Stop(klik);
        System.out.println("stopped klik, play again: " + player.Play(klik, 0.8f, 0f));
        player.StopAll();
        player.Release();
        System.out.println("after Release, play klik: " + player.Play(klik, 1f, 0f));
    }
}
