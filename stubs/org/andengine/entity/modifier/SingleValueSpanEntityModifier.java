/** Stand-in for AndEngine's SingleValueSpanEntityModifier: one value going linearly from one number to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	protected final float mFrom, mTo;

	protected SingleValueSpanEntityModifier(float duration, float from, float to, IEntityModifierListener listener) {
		super(duration, listener);
		mFrom = from;
		mTo = to;
	}

	@Override
	protected void onApply(IEntity item, float fraction) { onSetValue(item, mFrom + (mTo - mFrom) * fraction); }

	protected abstract void onSetValue(IEntity item, float value);
}
