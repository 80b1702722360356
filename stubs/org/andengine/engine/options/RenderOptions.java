/** Stand-in for AndEngine's RenderOptions: nothing is rendered, so it sets nothing. */
package org.andengine.engine.options;

public class RenderOptions {
	public RenderOptions setDithering(boolean dithering) { return this; }
}
