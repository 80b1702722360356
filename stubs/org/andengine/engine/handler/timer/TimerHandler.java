/** Stand-in for AndEngine's TimerHandler: calls onTimePassed once when its seconds have passed; reset() rearms it. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mTriggered;

	public TimerHandler(float timerSeconds, ITimerCallback callback) {
		mTimerSeconds = timerSeconds;
		mCallback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (mTriggered) return;
		mElapsed += secondsElapsed;
		// Allows 1e-5 s slack, unlike AndEngine.
		if (mElapsed >= mTimerSeconds - 1e-5f) {
			mTriggered = true;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mTriggered = false;
	}
}
