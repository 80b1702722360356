/** Stand-in for AndEngine's SequenceEntityModifier: runs its parts one after another, carrying leftover time on. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	/**
	 * An empty list is accepted here and ends at its first update, whereas AndEngine throws
	 * IllegalArgumentException.
	 */
	public SequenceEntityModifier(IEntityModifier... modifiers) {
		super(sum(modifiers), null);
		mModifiers = modifiers;
	}

	private static float sum(IEntityModifier[] modifiers) {
		float sum = 0;
		for (IEntityModifier m : modifiers) {
			if (m.getDuration() < 0) return -1;
			sum += m.getDuration();
		}
		return sum;
	}

	@Override
	protected float onStep(float secondsElapsed, IEntity item) {
		float left = secondsElapsed;
		while (mIndex < mModifiers.length) {
			IEntityModifier current = mModifiers[mIndex];
			left -= current.onUpdate(left, item);
			if (!current.isFinished()) break;
			mIndex++;
			if (left <= 0) break;
		}
		mFinished = mIndex >= mModifiers.length;
		return secondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier m : mModifiers) m.reset();
	}
}
