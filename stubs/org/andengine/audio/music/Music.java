/** Stand-in for AndEngine's Music: no sound is played; it only knows whether it is playing. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	/**
	 * Sets a flag and plays no sound, unlike AndEngine, which starts playback.
	 */
	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setVolume(float volume) {}
	public void setLooping(boolean looping) {}
}
