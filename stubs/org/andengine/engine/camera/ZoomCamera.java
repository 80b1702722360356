/** Stand-in for AndEngine's ZoomCamera: a Camera that remembers whether its bounds are enabled (it never moves). */
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	private boolean mBoundsEnabled;

	public ZoomCamera(float x, float y, float width, float height) { super(x, y, width, height); }

	public void setBoundsEnabled(boolean enabled) { mBoundsEnabled = enabled; }
	public boolean isBoundsEnabled() { return mBoundsEnabled; }
}
