/** Stand-in for AndEngine's ZoomCamera: a Camera that never moves, so its bounds change nothing. */
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(float x, float y, float width, float height) { super(x, y, width, height); }

	public void setBoundsEnabled(boolean enabled) {}
}
