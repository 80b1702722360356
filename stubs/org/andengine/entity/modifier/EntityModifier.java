/**
 * Stand-in for AndEngine's EntityModifier: the shared base. The listener hears onModifierStarted at the first
 * update and onModifierFinished once at the end. By default the modifier runs for its duration and applies
 * the fraction done (linear in time); time past the end is not used, so it carries into what follows.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private static final float EPSILON = 1e-5f;
	protected final float mDuration;
	protected final IEntityModifierListener mListener;
	protected float mElapsed;
	protected boolean mStarted, mFinished;

	protected EntityModifier(float duration, IEntityModifierListener listener) {
		mDuration = duration;
		mListener = listener;
	}

	@Override
	public final float onUpdate(float secondsElapsed, IEntity item) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) mListener.onModifierStarted(this, item);
		}
		float used = onStep(secondsElapsed, item);
		if (mFinished && mListener != null) mListener.onModifierFinished(this, item);
		return used;
	}

	/** Advances by up to the given seconds, sets mFinished at the end, returns the seconds used. */
	protected float onStep(float secondsElapsed, IEntity item) {
		float left = mDuration - mElapsed;
		// Ends within 1e-5 s of the duration; AndEngine waits the full duration.
		if (secondsElapsed >= left - EPSILON) {
			mElapsed = mDuration;
			mFinished = true;
			onApply(item, 1);
			return Math.max(0, Math.min(secondsElapsed, left));
		}
		mElapsed += secondsElapsed;
		onApply(item, mElapsed / mDuration);
		return secondsElapsed;
	}

	/** Sets the item's value for the given fraction (0 to 1) of the duration. */
	protected void onApply(IEntity item, float fraction) {}

	@Override
	public boolean isFinished() { return mFinished; }

	@Override
	public float getDuration() { return mDuration; }

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = mFinished = false;
	}
}
