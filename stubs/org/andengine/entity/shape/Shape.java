/**
 * Stand-in for AndEngine's rectangular Shape: an Entity with a width and height, scaled about its centre, that can
 * be a touch area. Its scene rectangle follows all parents' positions and scales (rotation is ignored).
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;

	protected Shape(float x, float y, float width, float height) {
		super(x, y);
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setSize(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	@Override
	protected float getScaleCenterX() { return mWidth / 2; }

	@Override
	protected float getScaleCenterY() { return mHeight / 2; }

	/** {left, top, right, bottom} in scene units. */
	private float[] getSceneRectangle() {
		float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(mWidth, mHeight);
		return new float[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
	}

	/** The point is inside the scene rectangle; an empty rectangle (scale 0 here or in a parent) is never hit. */
	@Override
	public boolean contains(float sceneX, float sceneY) {
		float[] r = getSceneRectangle();
		return r[2] > r[0] && r[3] > r[1] && sceneX >= r[0] && sceneX <= r[2] && sceneY >= r[1] && sceneY <= r[3];
	}

	/** The two scene rectangles overlap (edges included). */
	public boolean collidesWith(Shape other) {
		float[] a = getSceneRectangle(), b = other.getSceneRectangle();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}
}
