/** Stand-in for AndEngine's AlphaModifier: moves the alpha linearly from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(float duration, float from, float to) { this(duration, from, to, null); }

	public AlphaModifier(float duration, float from, float to, IEntityModifierListener listener) {
		super(duration, from, to, listener);
	}

	@Override
	protected void onSetValue(IEntity item, float value) { item.setAlpha(value); }
}
