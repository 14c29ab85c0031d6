package flm.b4a.openslplayer;

import android.content.res.AssetFileDescriptor;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/*

Simple Sound Player extension using OpenSL API for B4A

*/

@BA.Author("A. Developer & B. Developer")
@BA.ShortName("OpenSLSoundPlayer")
@BA.Version(1.0f)

public class OpenSLSoundPlayer {
	private static native int nativePlay(int SoundId, float Volume, float StereoPosition);
	private static native void nativeStop(int soundId);
	private static native void nativeStopAll();
	private static native int load(FileDescriptor fileDescriptor, int startOffset, int length);
	private static native void nativeRelease();
	private static native void createEngine(int maxStreams, int numChannels);

	public OpenSLSoundPlayer() {
	}

	static { System.loadLibrary("openslplayer"); }
	    	
	
    public void Initialize(int MaxStreams, boolean Stereo) {
    	if (Stereo)
    		// number of channels = 2 stereo (1 mono)
    		createEngine(MaxStreams, 2);
    	else
    		createEngine(MaxStreams, 1);
    }
    
    // returns the soundID or 0 if gone wrong
    public int LoadSoundFromAssets(BA ba, String FileName) throws IOException {
    	int res = 0;
    	AssetFileDescriptor afd = ba.context.getAssets().openFd(FileName);
    	if (afd != null) {    
    		FileDescriptor fd = afd.getFileDescriptor();
    		int off = (int) afd.getStartOffset();
    		int len = (int)afd.getLength();
    		res =load(fd, off, len);
    		afd.close();

    	}
    	return res;
    }    
    
    // returns the soundID or 0 if gone wrong
    public int LoadSoundFromDisk(BA ba, String FileName) throws IOException {
    	int res = 0;
    	File file = new File(FileName);
    	FileInputStream fileIS = new FileInputStream(file);
    	if (fileIS != null) {    
    		FileDescriptor fd = fileIS.getFD();    		
    		int off = 0;    		
    		int len = (int)file.length();
    		res =load(fd, off, len);
    		fileIS.close();
    	}
    	return res;
    }            
    
    public boolean Play(int SoundID, float Volume, float StereoPosition) {
    	// Make sure the Volume and StereoPosition are within allowed limits
    	Volume = Math.max(0, Math.min(Volume, 1.0f));
    	StereoPosition = Math.max(-1.0f,  Math.min(StereoPosition, 1.0f));
    	// scale the stereo position to the range -1000 .. +1000
    	StereoPosition = StereoPosition * 1000.0f;
    	return nativePlay(SoundID, Volume, StereoPosition) > 0;
    }
    
    // stops all streams of the given sound ID; ignored if the ID is not positive
    public void Stop(int SoundID) {
    	if (SoundID > 0) {
    		nativeStop(SoundID);
    	}
    }

    public void StopAll() {
    	nativeStopAll();
    }    
    
	public void Release() {
		nativeRelease();
	}    
    
}
