/** Stand-in for AndEngine's RenderOptions: a plain holder (nothing is rendered). */
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public RenderOptions setDithering(boolean dithering) {
		mDithering = dithering;
		return this;
	}

	public boolean isDithering() { return mDithering; }
}
