/*
 * Animated sprite that forwards its touches to a SpriteClickHandler along with a string tag, so
 * one handler can serve many sprites by comparing tags. setClickHandler must be called before the
 * sprite is registered as a touch area; otherwise getClickHander returns null and the first touch
 * throws NullPointerException.
 */
package com.norrerel.lunch.foods.maker.spritetouch;

import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAnimatedSprite extends AnimatedSprite {

	private SpriteClickHandler animatedSpriteclickHander;
	/**
	 * Tag passed to the handler on every touch; it stays null until updateCurrentObject is called.
	 */
	private String currentObject;
	/**
	 * Only stored and read here; nothing in this class acts on it.
	 */
	private boolean isDeleted;

	public GameAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				vertexBufferObjectManager);

	}

	public GameAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);

	}

	@Override
	public boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.isActionDown()) {
			getClickHander().identifyClickButton(touch, getCurrentObject());
		} else if (touch.isActionUp()) {
			getClickHander().stopDesireFunction(getCurrentObject());
		}
		if (touch.isActionMove()) {
			getClickHander().moveParticularSprite(touch, this,
					getCurrentObject());
		}
		return true;
	}

	public void updateCurrentObject(String currentObject) {
		setCurrentObject(currentObject);
	}

	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler spriteClickHandler) {
		setClickHander(spriteClickHandler);
	}

	public SpriteClickHandler getClickHander() {
		return animatedSpriteclickHander;
	}

	public void setClickHander(SpriteClickHandler animatedSpriteclickHander) {
		this.animatedSpriteclickHander = animatedSpriteclickHander;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
