/** Stand-in for AndEngine's RotationModifier: moves the rotation linearly from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(float duration, float from, float to) { this(duration, from, to, null); }

	public RotationModifier(float duration, float from, float to, IEntityModifierListener listener) {
		super(duration, from, to, listener);
	}

	@Override
	protected void onSetValue(IEntity item, float value) { item.setRotation(value); }
}
