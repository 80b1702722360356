/*
 * Builds the title menu: a background, a pulsing play button, a pair of sound on/off toggles
 * sharing one spot, an icon and a hidden quit-confirmation overlay. createResource must run first
 * to load the tiled menu region and the shared dialog region that the createScene builders draw
 * from. Every interactive sprite is tagged by name in performActionOnSprite, and
 * identifyClickButton dispatches on that name. Play tears this scene down and switches to the
 * select scene, the sound toggles pause or play the first music track and save the choice, and the
 * dialog buttons quit or hide the overlay.
 */
package com.norrerel.lunch.foods.maker.scene;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuScene extends Scene implements SpriteClickHandler
{
	
	private MainActivity activity;
	private GameAnimatedSprite menubg,icon;
	private GameAnimatedSprite playbutton,onbutton,offbutton;
	private  TiledTextureRegion menuScreenRegion,dialogRegion;
	private GameAnimatedSprite dialog,transImgnew,yesButton,noButton;
	private MenuScene instance;

	/**
	 * Returns null until createResource has run.
	 */
	public MenuScene getMenuSceneInstance()
	{
		return instance;
	}
	
	public ResourcesManager getResourcesManagerInstance()
	{
		return ResourcesManager.getInstance();
	}
	public void createResource()
	{
		instance= this;
		activity= MainActivity.getInstance();
		menuScreenRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/menu_screen/", "menu_scene.xml",new int[1], 5);
		dialogRegion= activity.getDialogResource();
	}
	
	public void createScene()
	{
		// Build order is draw order: the background comes first, the icon sits above the buttons,
		// and the overlay is built last so it covers everything.
		initilazeVariable();
		actionsOnScene();
		menuBg();
		playButton();
		onButton();
		offButton();
		icon();
		dialog();
	}

	private void initilazeVariable() 
	{	}
	
	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack(); 
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		// Binding on down and on move keeps each gesture delivered to the touch area it started
		// on.
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void menuBg()
	{
		menubg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(menubg);
		menubg.animate(new long[]{1}, new int[]{0});
	}
	
	/**
	 * Registers the overlay's touch areas, reveals the backdrop at scale 1, then pops the dialog
	 * from scale 0 to 1 while spinning it two full turns over 0.4 s, after dropping any earlier
	 * modifier.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f,0,720)));	
	}
	
	private void dialog() 
	{
		transImgnew= activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		// The backdrop has no parent yet, so this call attaches it to the scene itself; building
		// it last keeps it on top.
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{4});
		transImgnew.setScale(0);
		
		dialog= activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		// The buttons hang under the dialog, which hangs under the backdrop, so the backdrop's
		// scale shows or hides all of them.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		
		yesButton= activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton= activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	
	private void playButton() 
	{
		playbutton= activity.getAnimatedSprite(58, 25, 20, 32, menuScreenRegion);
		playbutton.animate(new long[]{1}, new int[]{2});
		// Pulses endlessly from 1 to 1.2 and back, 2 s each way; the pulse is cleared on tap.
		playbutton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f), new ScaleModifier(2, 1.2f, 1))));
		// playbutton has no parent yet, so this call is what attaches it.
		performActionOnSprite(playbutton, "playbutton");
		registerTouchArea(playbutton);
	}

	private void onButton() 
	{
		onbutton= activity.getAnimatedSprite(15, 70, 18, 24, menuScreenRegion);
		onbutton.animate(new long[]{1}, new int[]{4});
		attachChild(onbutton);
		performActionOnSprite(onbutton, "onbutton");
		registerTouchArea(onbutton);
	}
	
	private void offButton() 
	{
		// Both toggles sit at the same position; offbutton starts at scale 0, so only one of them
		// is visible at a time.
		offbutton= activity.getAnimatedSprite(15, 70, 18, 24, menuScreenRegion);
		offbutton.animate(new long[]{1}, new int[]{3});
		attachChild(offbutton);
		performActionOnSprite(offbutton, "offbutton");
		registerTouchArea(offbutton);
		offbutton.setScale(0);
	}
	
	private void icon() 
	{
		icon= activity.getAnimatedSprite(0, 15, 65, 45, menuScreenRegion);
		attachChild(icon);
		icon.animate(new long[]{1}, new int[]{1});
	}

	/**
	 * Tags the sprite with the name handed back as currentObject, routes its events to this scene,
	 * and attaches it only when it has no parent.
	 */
	private void performActionOnSprite(GameAnimatedSprite touchSprite, String name) 
	{	
		touchSprite.updateCurrentObject(name);
		touchSprite.setClickHander(MenuScene.this);
		if(!touchSprite.hasParent()){
			attachChild(touchSprite);
		}
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject) 
	{
		// A backdrop tap is ignored, yesButton exits the process, and noButton hides the overlay
		// while cancelling any pop-in still running.
		if(currentObject.equals("transImgnew")){}
		else if(currentObject.equals("yesButton")){		System.exit(0);		}
		else if(currentObject.equals("noButton"))
		{
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);	
		}
		else
		{
			// The names are distinct, so at most one of these checks matches.
			if(currentObject.equals("playbutton"))
			{
				playbutton.clearEntityModifiers();
				// Resets the scale so the button is left at its normal size when the pulse stops
				// mid-cycle.
				playbutton.setScale(1);
				moveNextScene();
			}
			
			if(currentObject.equals("onbutton"))
			{
				// Turning sound off pauses the first track and commits soundInfo as 1; offbutton
				// reverses both, committing 0, and the two sprites swap scale.
				activity.getMusic()[0].pause();
				activity.getEditor().putInt("soundInfo", 1).commit();
				onbutton.setScale(0);
				offbutton.setScale(1);
			}
			
			if(currentObject.equals("offbutton"))
			{
				activity.getMusic()[0].play();
				activity.getEditor().putInt("soundInfo", 0).commit();
				onbutton.setScale(1);
				offbutton.setScale(0);
			}
		}
	}
	
	private void moveNextScene()
	{
		// Clears this scene through SceneManager, then builds the select scene's sprites before
		// making it the active scene.
		SceneManager.getInstance().clearCurrentScene(this);
		activity.getselectscene().createScene();
		SceneManager.getInstance().setScene(activity.getselectscene());		
	}
	
	
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite touchSprite, String currentObject) {}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite touchSprite, String currentObject) {}
	@Override
	public void stopDesireFunction(String currentObject) {}
}
