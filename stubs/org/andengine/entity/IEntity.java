/** Stand-in for AndEngine's IEntity: the entity calls that modifiers and listeners use (Entity is the only implementation). */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	float getX();
	float getY();
	void setPosition(float x, float y);
	float getScaleX();
	void setScale(float scale);
	void setRotation(float rotation);
	float getAlpha();
	void setAlpha(float alpha);
	boolean isVisible();
	void setVisible(boolean visible);
	IEntity getParent();
	boolean hasParent();
	void attachChild(IEntity child);
	boolean detachSelf();
	void registerEntityModifier(IEntityModifier modifier);
	void clearEntityModifiers();
}
