/** Stand-in for AndEngine's Sound: no sound is played. */
package org.andengine.audio.sound;

public class Sound {
	public void play() {}
	public void setVolume(float volume) {}
}
