// Stand-in for B4A's SoundPoolWrapper: short sounds played through Android's SoundPool.
package anywheresoftware.b4a.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
	public void Initialize(int maxStreams) {
		setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build());
	}

	public int Load(String dir, String fileName) throws IOException {
		if (File.getDirAssets().equals(dir)) {
			AssetFileDescriptor afd = BA.applicationContext.getAssets().openFd(fileName);
			try {
				return getObject().load(afd, 1);
			} finally {
				afd.close();
			}
		}
		return getObject().load(new java.io.File(dir, fileName).toString(), 1);
	}

	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return getObject().play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}

	public void Release() {
		getObject().release();
	}
}
