/** Stand-in for AndEngine's AudioOptions: its settings have no effect here. */
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsMusic(boolean needsMusic) { return this; }
	public AudioOptions setNeedsSound(boolean needsSound) { return this; }
}
