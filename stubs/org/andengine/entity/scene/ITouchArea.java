/** Stand-in for AndEngine's ITouchArea: something a scene can hand touches to. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the scene point falls inside the area. */
	boolean contains(float sceneX, float sceneY);

	/** Returns true when the touch was handled, so nothing else gets it. */
	boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY);
}
