/*
 * Plain-sprite counterpart of GameAnimatedSprite with the same touch routing, but it passes itself
 * to the GameSprite overload of moveParticularSprite. A handler and tag must be set through
 * setClickHandler and updateCurrentObject before touches arrive, or the first touch dereferences a
 * null handler.
 */
package com.norrerel.lunch.foods.maker.spritetouch;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {

	private SpriteClickHandler clickHander;
	private String currentObject;
	/**
	 * Evaluated once at construction, so it holds whatever MainActivity.getInstance returned at
	 * that moment.
	 */
	MainActivity activity = MainActivity.getInstance();

	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion textureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, textureRegion,
				pSpriteVertexBufferObject);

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

	public GameSprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);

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
		return clickHander;
	}

	public void setClickHander(SpriteClickHandler clickHander) {
		this.clickHander = clickHander;
	}

}
