/** Stand-in for AndEngine's Camera: a fixed view of the scene from 0, 0 (x and y are ignored), with an optional HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(float x, float y, float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setHUD(HUD hud) { mHUD = hud; }
	public HUD getHUD() { return mHUD; }
}
