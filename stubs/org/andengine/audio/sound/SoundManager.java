/** Stand-in for AndEngine's SoundManager: nothing is played, so the master volume is not kept. */
package org.andengine.audio.sound;

public class SoundManager {
	public void setMasterVolume(float volume) {}
}
