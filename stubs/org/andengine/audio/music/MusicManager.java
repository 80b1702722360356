/** Stand-in for AndEngine's MusicManager: holds the master volume only. */
package org.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(float volume) { mMasterVolume = volume; }
	public float getMasterVolume() { return mMasterVolume; }
}
