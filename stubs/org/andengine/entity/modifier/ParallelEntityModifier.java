/** Stand-in for AndEngine's ParallelEntityModifier: runs its parts together; it ends when all have ended. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * An empty list is accepted here and ends at its first update, whereas AndEngine throws
	 * IllegalArgumentException.
	 */
	public ParallelEntityModifier(IEntityModifier... modifiers) {
		super(max(modifiers), null);
		mModifiers = modifiers;
	}

	private static float max(IEntityModifier[] modifiers) {
		float max = 0;
		for (IEntityModifier m : modifiers) {
			if (m.getDuration() < 0) return -1;
			max = Math.max(max, m.getDuration());
		}
		return max;
	}

	@Override
	protected float onStep(float secondsElapsed, IEntity item) {
		float used = 0;
		boolean all = true;
		for (IEntityModifier m : mModifiers) {
			if (!m.isFinished()) used = Math.max(used, m.onUpdate(secondsElapsed, item));
			all &= m.isFinished();
		}
		mFinished = all;
		return all ? used : secondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier m : mModifiers) m.reset();
	}
}
