/*
 * Runs the sound player under Robolectric, with a new player made before each test with 2 streams
 * and released after it. writeWav builds a small PCM WAV file on disk for loading. The tests check
 * that loads give positive, distinct ids and that a file that is not RIFF gives 0. They also check
 * that Play refuses an unknown id and any play beyond two busy streams. Finally they check that
 * Stop frees the streams of one sound, StopAll frees all of them, and Release forgets the loaded
 * sounds.
 */
package flm.b4a.openslplayer;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenSLSoundPlayerTest {
    private final OpenSLSoundPlayer player = new OpenSLSoundPlayer();
    private BA ba;

    @Before
    public void setUp() {
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "tortebex.games.onetdeluxe", "x");
        // Allows 2 streams, which the tests fill to check the limit.
        player.Initialize(2, true);
    }

    @After
    public void tearDown() {
        player.Release();
    }

    /** A 16-bit PCM mono WAV of the given samples, written to a temp file. */
    static String writeWav(short... samples) throws Exception {
        // 44 header bytes plus 2 bytes per sample.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
        // fmt chunk of 16 bytes: format 1 (PCM), 1 channel, 22050 Hz, byte rate 44100 (22050 × 2),
        // block align 2, 16 bits. The RIFF size is 36 plus the data size, which is 42 for three
        // samples.
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples.length).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(22050).putInt(44100)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples.length);
        for (short s : samples) b.putShort(s);
        File f = File.createTempFile("sound", ".wav");
        f.deleteOnExit();
        Files.write(f.toPath(), b.array());
        return f.getPath();
    }

    @Test
    public void loadsWavSoundsFromAssetsAndDisk() throws Exception {
        // klik.wav must be among the test assets.
        int asset = player.LoadSoundFromAssets(ba, "klik.wav");
        int disk = player.LoadSoundFromDisk(ba, writeWav((short) 0, (short) 1000, (short) -1000));
        assertTrue(asset > 0 && disk > 0 && asset != disk);

        File text = File.createTempFile("notasound", ".wav");
        text.deleteOnExit();
        Files.write(text.toPath(), "just some text, not a RIFF file".getBytes());
        // A file without a RIFF header gives id 0, which marks a failed load.
        assertEquals(0, player.LoadSoundFromDisk(ba, text.getPath()));
    }

    @Test
    public void playStartsStreamsUpToMaxStreams() throws Exception {
        int id = player.LoadSoundFromDisk(ba, writeWav((short) 1, (short) 2));
        // id + 1 is not a loaded sound in this test, so Play refuses it.
        assertFalse(player.Play(id + 1, 1f, 0f));
        assertTrue(player.Play(id, 1f, 0f));
        // A volume of 7 and a pan of -5 are still accepted. The next Play fails only because both
        // streams are busy.
        assertTrue(player.Play(id, 7f, -5f));
        assertFalse(player.Play(id, 0.5f, 0.5f));
    }

    @Test
    public void stopStopAllAndReleaseFreeStreamsAndSounds() throws Exception {
        int a = player.LoadSoundFromAssets(ba, "klik.wav");
        int b = player.LoadSoundFromDisk(ba, writeWav((short) 5));
        assertTrue(player.Play(a, 1f, 0f) && player.Play(b, 1f, 0f));
        // Both streams are busy, so a third play fails.
        assertFalse(player.Play(a, 1f, 0f));

        // Ids 0 and -1 match no sound, so both streams stay busy.
        player.Stop(0);
        player.Stop(-1);
        assertFalse(player.Play(a, 1f, 0f));
        // Stopping sound a frees its stream, and b then takes it.
        player.Stop(a);
        assertTrue(player.Play(b, 1f, 0f));
        assertFalse(player.Play(a, 1f, 0f));

        player.StopAll();
        // StopAll frees both streams at once.
        assertTrue(player.Play(a, 1f, 0f) && player.Play(b, 1f, 0f));

        player.Release();
        player.Initialize(2, true);
        // After Release and a new Initialize, the earlier ids no longer play.
        assertFalse(player.Play(a, 1f, 0f) || player.Play(b, 1f, 0f));
    }
}
