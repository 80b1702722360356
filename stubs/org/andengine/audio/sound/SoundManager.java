/** Stand-in for AndEngine's SoundManager: holds the master volume only. */
package org.andengine.audio.sound;

public class SoundManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(float volume) { mMasterVolume = volume; }
	public float getMasterVolume() { return mMasterVolume; }
}
