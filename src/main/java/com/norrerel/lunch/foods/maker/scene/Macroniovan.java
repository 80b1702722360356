/*
 * Builds a scene in which the player drags a macaroni bowl onto an oven. When the bowl touches the
 * oven it snaps into place, the oven cover appears and a sliding next button shows, and that
 * button leads to the following scene. createResource must run before createScene, because every
 * sprite is cut from the regions it loads. Touches come back through identifyClickButton and
 * moveParticularSprite as the string id that performActionOnSprite gave each sprite. A quit dialog
 * is built hidden at scale zero: appearDialog shows it, yes ends the process and no hides it
 * again.
 */
package com.norrerel.lunch.foods.maker.scene;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Macroniovan extends Scene implements SpriteClickHandler
{
	MainActivity activity;
	TextureRegion bgregion;
	TiledTextureRegion region,dhnyiaregion,dialogRegion,animationregion;
	private GameAnimatedSprite macronibowl,ovan,dialog,yesButton,noButton,next,ovancovr,transImgnew,sauce;
	GameSprite bg;
	Macroniovan instance;
	
	public void createResource() 
	{
		activity=MainActivity.getInstance();
		instance=this;
		// The bowl, oven, cover and next sprites all draw from this one tiled region, each showing
		// a frame picked by index in its animate call (0, 8, 9 and 11).
		region=ResourcesManager.getInstance().getAnimatedRegion("gfx/macroni_ovan/","macroniovan_scene.xml", new int[1],12);
		bgregion=ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/macroni_making/bg.png");
		dialogRegion=activity.getDialogResource();
	}
	
	String select="";
	/**
	 * Attach order sets draw order, so the background goes first and the dialog last, which puts
	 * the dialog above everything else.
	 */
	public void createScene()
	{
		initilazeVariable();
		actionsOnScene();
		bg();
		bowl();
		ovan();
		next();
		dialog();
		activity.admobInterstial();
	}

	private void initilazeVariable() 
	{
		
	}

	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		// With front-to-back traversal, the topmost touch area gets a touch first, so the open
		// dialog's buttons win over sprites beneath them.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        // Binding on down and move keeps move events going to the sprite that took the down, so
        // the bowl stays grabbed even when the finger outruns it.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg()
	{
		bg=activity.getSimpleSprite(0.0f, 0.0f, 100.0f, 100.0f, bgregion);
		attachChild(bg);
	}
	public void appearDialog()
	{
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		// Clearing first stops an unfinished earlier pop-in from running alongside this one, which
		// scales from 0 to 1 while spinning twice in 0.4 seconds.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1.0f),new RotationModifier(0.4f, 0f, 720f)));
	}
	private void dialog()
	{
		transImgnew=activity.getAnimatedSprite(0, 0, 100,100, dialogRegion);
		performActionOnSprite(transImgnew,"transImgnew");
		registerTouchArea(transImgnew);
		// A single frame with a 1 ms duration pins the sprite to frame 4; the other sprites use
		// the same pattern.
		transImgnew.animate(new long[]{1},new int[]{4});
		transImgnew.setScale(0.0f);
		
		dialog=activity.getAnimatedSprite(15, 30, 70,70, dialogRegion);
		// The dialog is a child of the backdrop, and the buttons are children of the dialog, so
		// scaling an outer sprite to zero hides everything inside it.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0.0f);
		
		yesButton=activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton=activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);	
		dialog.attachChild(noButton);
		performActionOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
		private String spriteId;
		public GameAnimationListioner(String spid)
		{
			this.spriteId=spid;
		}
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
		{
			if(spriteId.equals("animatedbowl"))
			{
				sauce.setVisible(true);
				// Plays frames 6, 7 and 8 for 700 ms each once without looping, and reports to a
				// new listener with id sauce.
				sauce.animate(new long[]{700,700,700}, new int[]{6,7,8},false,new GameAnimationListioner("sauce"));
			}
		}
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex){}
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
		{
			if(spriteId.equals("bowl"))
			{
				// Only a listener built with id bowl reveals the next button when its animation
				// ends.
				next.setScale(1.0f);
			}
		}
	}
	private void ovan()
	{
		ovan=activity.getAnimatedSprite(35, 40, 40,40,region);
		ovan.animate(new long[]{1}, new int[]{8});
		attachChild(ovan);
		
		// The cover sits at the oven's exact position and size and stays hidden until the bowl
		// lands.
		ovancovr=activity.getAnimatedSprite(35, 40, 40,40,region);
		ovancovr.animate(new long[]{1}, new int[]{9});
		attachChild(ovancovr);
		ovancovr.setScale(0.0f);
	}
	
	private void bowl()
	{
		macronibowl=activity.getAnimatedSprite(0,70,27,25,region);
		macronibowl.animate(new long[]{1},new int[]{0});
		attachChild(macronibowl);
		performActionOnSprite(macronibowl,"macronibowl");
		registerTouchArea(macronibowl);
	}
	private void next()
	{
		next=activity.getAnimatedSprite(11,80,85,region);				
		next.animate(new long[]{1}, new int[]{11});
		attachChild(next);
		next.setScale(0.0f);
		// Slides the button from x 670 to 710 and back, 1.5 seconds each way, forever, even while
		// it is still hidden at scale zero.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670.0f, 710.0f),new MoveXModifier(1.5f, 710.0f, 670.0f))));
		performActionOnSprite(next, "next");
		registerTouchArea(next);
	}
	private void performActionOnSprite(GameAnimatedSprite sprite ,String id)
	{
		sprite.updateCurrentObject(id);
		sprite.setClickHander(this);
		// The buttons already have the dialog as parent, so they are left there, and no sprite is
		// attached a second time.
		if(!sprite.hasParent())
		{
			attachChild(sprite);
		}
	}
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject) 
	{
		if(currentObject.equals("transImgnew"))
		{
			
		}
		else if(currentObject.equals("yesButton"))
		{
			System.exit(0);
		}
		else if(currentObject.equals("noButton"))
		{
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		 else if(currentObject.equals("next"))
		{
			// The next scene builds its sprites before it is shown.
			activity.macroniinplate().createScene();
			SceneManager.getInstance().setScene(activity.macroniinplate());
		}
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite spr, String currentObject) 
	{
		
	}
	@Override
	public void stopDesireFunction(String currentObject) 
	{
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite spr, String currentObject) 
	{
		if(currentObject.equals("macronibowl"))
		{
			// Centres the bowl under the finger: a touch at (400,240) on an 80×60 bowl gives
			// position (360,210).
			spr.setPosition(pSceneTouchEvent.getX()-spr.getWidth()/2, pSceneTouchEvent.getY()-spr.getHeight()/2);
			// Once dragged onto the oven, lock the bowl inside it and show the cover and next button
			if(macronibowl.collidesWith(ovan))
			{
				 macronibowl.setPosition(activity.getSize("w", 37), activity.getSize("h", 48));
				 macronibowl.setScale(0.6f);
				 // Removing the touch area ends dragging, so the snap happens only once.
				 unregisterTouchArea(macronibowl);
				 ovancovr.setScale(1.0f);
				 next.setScale(1.0f);
			}
		}
	}
}
