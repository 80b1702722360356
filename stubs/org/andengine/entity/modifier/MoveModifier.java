/** Stand-in for AndEngine's MoveModifier: moves x and y linearly together. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, IEntityModifierListener listener) {
		super(duration, listener);
		mFromX = fromX;
		mToX = toX;
		mFromY = fromY;
		mToY = toY;
	}

	@Override
	protected void onApply(IEntity item, float fraction) {
		item.setPosition(mFromX + (mToX - mFromX) * fraction, mFromY + (mToY - mFromY) * fraction);
	}
}
