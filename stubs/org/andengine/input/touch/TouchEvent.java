/** Stand-in for AndEngine's TouchEvent: one finger's down, move, up or cancel at x, y in camera units. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * One finger's action and position; unlike AndEngine's pooled events, it is built directly and
 * holds no MotionEvent.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	private final int mAction, mPointerID;
	private final float mX, mY;

	public TouchEvent(int action, float x, float y, int pointerID) {
		mAction = action;
		mX = x;
		mY = y;
		mPointerID = pointerID;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getPointerID() { return mPointerID; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
	public boolean isActionCancel() { return mAction == ACTION_CANCEL; }
}
