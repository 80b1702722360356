/** Stand-in for AndEngine's Music: no sound is played; it only knows whether it is playing, its volume and looping. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void stop() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setVolume(float volume) { mVolume = volume; }
	public float getVolume() { return mVolume; }
	public void setLooping(boolean looping) { mLooping = looping; }
	public boolean isLooping() { return mLooping; }
}
