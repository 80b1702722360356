/**
 * Stand-in for AndEngine's Entity: a node of the scene tree. Position is the top-left corner in the parent's
 * units; scale turns about the scale centre (a shape's centre); rotation is kept as a value only. An update runs
 * the modifiers (finished ones drop out), the update handlers, then the children, unless ignoreUpdate is set.
 * Lists changed while they are being run are walked over copies.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY, mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	public Entity() {}

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getScaleX() { return mScaleX; }
	public void setScale(float scale) { mScaleX = mScaleY = scale; }
	public void setRotation(float rotation) { mRotation = rotation; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float alpha) { mAlpha = alpha; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean visible) { mVisible = visible; }
	public void setCullingEnabled(boolean enabled) { mCullingEnabled = enabled; }
	public void setIgnoreUpdate(boolean ignoreUpdate) { mIgnoreUpdate = ignoreUpdate; }

	/** The point about which scale turns, in local units (a shape's centre). */
	protected float getScaleCenterX() { return 0; }
	protected float getScaleCenterY() { return 0; }

	public IEntity getParent() { return mParent; }
	public boolean hasParent() { return mParent != null; }
	public int getChildCount() { return mChildren.size(); }

	/** Refused with an IllegalStateException when the entity already has a parent. */
	public void attachChild(IEntity child) {
		Entity entity = (Entity) child;
		if (entity.mParent != null) throw new IllegalStateException("pEntity already has a parent!");
		mChildren.add(entity);
		entity.mParent = this;
	}

	public boolean detachChild(IEntity child) {
		if (!mChildren.remove(child)) return false;
		((Entity) child).mParent = null;
		return true;
	}

	public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }

	public void detachChildren() {
		for (Entity child : mChildren) child.mParent = null;
		mChildren.clear();
	}

	public void registerEntityModifier(IEntityModifier modifier) { mEntityModifiers.add(modifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	public int getEntityModifierCount() { return mEntityModifiers.size(); }

	public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }
	public boolean unregisterUpdateHandler(IUpdateHandler handler) { return mUpdateHandlers.remove(handler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!mIgnoreUpdate) onManagedUpdate(secondsElapsed);
	}

	protected void onManagedUpdate(float secondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
				if (!mEntityModifiers.contains(modifier)) continue;
				modifier.onUpdate(secondsElapsed, this);
				if (modifier.isFinished()) mEntityModifiers.remove(modifier);
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
				if (mUpdateHandlers.contains(handler)) handler.onUpdate(secondsElapsed);
			}
		}
		if (!mChildren.isEmpty()) {
			for (Entity child : new ArrayList<>(mChildren)) {
				if (child.mParent == this) child.onUpdate(secondsElapsed);
			}
		}
	}

	/** Visible, scale 1, rotation 0, alpha 1, updates on, modifiers restarted, children reset the same way. */
	@Override
	public void reset() {
		// Culling stays as set; AndEngine's reset turns it off.
		mVisible = true;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		mAlpha = 1;
		mIgnoreUpdate = false;
		for (IEntityModifier modifier : mEntityModifiers) modifier.reset();
		for (Entity child : mChildren) child.reset();
	}

	/** A local point in scene units, after this entity's and all parents' positions and scales. */
	public float[] convertLocalToSceneCoordinates(float x, float y) {
		float[] p = {x, y};
		for (Entity e = this; e != null; e = e.mParent) {
			float cx = e.getScaleCenterX(), cy = e.getScaleCenterY();
			p[0] = e.mX + cx + (p[0] - cx) * e.mScaleX;
			p[1] = e.mY + cy + (p[1] - cy) * e.mScaleY;
		}
		return p;
	}

	/** The inverse of convertLocalToSceneCoordinates (a scale of 0 maps onto the scale centre). */
	public float[] convertSceneToLocalCoordinates(float x, float y) {
		float[] p = mParent == null ? new float[] {x, y} : mParent.convertSceneToLocalCoordinates(x, y);
		float cx = getScaleCenterX(), cy = getScaleCenterY();
		p[0] = cx + (mScaleX == 0 ? 0 : (p[0] - mX - cx) / mScaleX);
		p[1] = cy + (mScaleY == 0 ? 0 : (p[1] - mY - cy) / mScaleY);
		return p;
	}
}
