/** Stand-in for AndEngine's MusicManager: nothing is played, so the master volume is not kept. */
package org.andengine.audio.music;

public class MusicManager {
	public void setMasterVolume(float volume) {}
}
