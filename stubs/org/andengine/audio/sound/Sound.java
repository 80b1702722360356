/** Stand-in for AndEngine's Sound: no sound is played; it holds its volume. */
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;

	public void play() {}
	public void stop() {}
	public void setVolume(float volume) { mVolume = volume; }
	public float getVolume() { return mVolume; }
}
