/** Stand-in for AndEngine's LoopEntityModifier: restarts its part forever, or the given number of times. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier modifier) { this(modifier, LOOP_CONTINUOUS); }

	public LoopEntityModifier(IEntityModifier modifier, int loopCount) {
		// A loop that runs forever reports a duration of -1 here, where AndEngine reports positive
		// infinity.
		super(loopCount < 0 || modifier.getDuration() < 0 ? -1 : modifier.getDuration() * loopCount, null);
		mModifier = modifier;
		mLoopCount = loopCount;
	}

	@Override
	protected float onStep(float secondsElapsed, IEntity item) {
		float left = secondsElapsed;
		while (!mFinished) {
			float used = mModifier.onUpdate(left, item);
			left -= used;
			if (!mModifier.isFinished()) break;
			mLoop++;
			if (mLoopCount >= 0 && mLoop >= mLoopCount) mFinished = true;
			else mModifier.reset();
			if (left <= 0 || used <= 0) break;
		}
		return secondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}
}
