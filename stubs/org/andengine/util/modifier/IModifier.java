/** Stand-in for AndEngine's IModifier: changes an item over time; onUpdate returns the seconds it used. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	float onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	/** Restarts the modifier from its beginning. */
	void reset();

	/** Seconds, or -1 when it never ends. */
	float getDuration();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
