/**
 * Stand-in for AndEngine's Scene: an Entity with touch areas and a background (nothing is drawn). A touch goes
 * to the first area, in traversal order, that contains it (back to front: first registered first; front to
 * back: last registered first) until one returns true. With binding on, the area that handled a down (or a
 * move while the finger is unbound) gets that finger's later moves and its up wherever they land, until the
 * up or cancel.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private final HashMap<Integer, ITouchArea> mBoundAreas = new HashMap<>();
	private boolean mFrontToBack, mBindOnActionDown, mBindOnActionMove;
	private Background mBackground;

	public void registerTouchArea(ITouchArea area) { mTouchAreas.add(area); }
	public boolean unregisterTouchArea(ITouchArea area) { return mTouchAreas.remove(area); }

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundAreas.clear();
	}

	public List<ITouchArea> getTouchAreas() { return mTouchAreas; }
	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }

	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
		mBindOnActionDown = enabled;
		if (!enabled) mBoundAreas.clear();
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) {
		mBindOnActionMove = enabled;
		if (!enabled) mBoundAreas.clear();
	}

	/** This stand-in has no scene touch listener, so there is nothing to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean enabled) {}

	public void setBackground(Background background) { mBackground = background; }
	public Background getBackground() { return mBackground; }

	/** No child scene is ever set in this stand-in. */
	public void clearChildScene() {}

	public boolean onSceneTouchEvent(TouchEvent event) {
		Integer pointer = event.getPointerID();
		boolean ends = event.isActionUp() || event.isActionCancel();
		if (event.isActionDown()) mBoundAreas.remove(pointer);
		ITouchArea bound = ends ? mBoundAreas.remove(pointer) : mBoundAreas.get(pointer);
		if (bound != null) return touch(bound, event);
		ArrayList<ITouchArea> areas = new ArrayList<>(mTouchAreas);
		if (mFrontToBack) Collections.reverse(areas);
		for (ITouchArea area : areas) {
			if (!area.contains(event.getX(), event.getY()) || !touch(area, event)) continue;
			if ((event.isActionDown() && mBindOnActionDown) || (event.isActionMove() && mBindOnActionMove)) {
				mBoundAreas.put(pointer, area);
			}
			return true;
		}
		return false;
	}

	private static boolean touch(ITouchArea area, TouchEvent event) {
		// Areas that are not entities get scene units; AndEngine has every area convert.
		float[] local = area instanceof Entity
				? ((Entity) area).convertSceneToLocalCoordinates(event.getX(), event.getY())
				: new float[] {event.getX(), event.getY()};
		return area.onAreaTouched(event, local[0], local[1]);
	}
}
