/*
 * Callback contract that a scene implements to receive sprite events. Taps arrive by button name.
 * Drags arrive with the touch event, the moving sprite and the id it was registered under, with
 * one overload for plain sprites and one for animated sprites.
 */
package com.norrerel.lunch.foods.maker.interfaces;

import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler 
{
	
	void identifyClickButton(TouchEvent event,String buttonName);
	void stopDesireFunction(String upadtedObjectId);
	void moveParticularSprite(TouchEvent event,GameSprite sprite,String sharedObjectId);
	void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite,String sharedObjectId);
}
