/** Stand-in for AndEngine's MoveXModifier: moves the x position linearly from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(float duration, float from, float to) { this(duration, from, to, null); }

	public MoveXModifier(float duration, float from, float to, IEntityModifierListener listener) {
		super(duration, from, to, listener);
	}

	@Override
	protected void onSetValue(IEntity item, float value) { item.setPosition(value, item.getY()); }
}
