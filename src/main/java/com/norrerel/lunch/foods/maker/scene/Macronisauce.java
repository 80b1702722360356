/*
 * Builds and runs one cooking step. The scene has a background, a covered pasta bowl, a pulsing
 * sauce bowl the player drags to the right, a hidden pouring animation, a hidden next arrow and a
 * quit-confirmation overlay on the HUD. createResource must run before createScene, because the
 * sprite builders read the regions it loads. Dragging the sauce bowl past x 450 hides it and
 * starts the pouring bowl. That animation's start triggers the sauce fill, and the fill's end
 * reveals the next arrow. Taps and drags arrive through the SpriteClickHandler callbacks, which
 * dispatch on the name each sprite was tagged with in performActionOnSprite.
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

public class Macronisauce extends Scene implements SpriteClickHandler
{
	Macronisauce instance;
	String select = "";
	MainActivity activity;
	
	private GameAnimatedSprite sauce,animatedbowl,macroni,macronibowl,bowlcovr,saucebowl;
	
	private GameAnimatedSprite next, yesButton,noButton,dialog,transImgnew;
	
	TiledTextureRegion region;
	TiledTextureRegion dhnyiaregion,animationregion;
	TextureRegion bgregion;
	GameSprite bg;
	private TiledTextureRegion dialogRegion;
	
	public void createResource() 
	{
		activity = MainActivity.getInstance();
		instance=this;
		// Every sprite except the background and the dialog takes its frames from this tiled
		// region, chosen by index in each animate call.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/macroni_sauce/", "macronisauce_scene.xml", new int[1], 14);
		bgregion= ResourcesManager.getInstance().getSimpleRegion(800, 480,"gfx/macroni_making/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	public void createScene() 
	{
		
		// The order matters because children attach in call order: the background is drawn first
		// and later sprites draw over it, and next() and dialog() must run before the callbacks
		// touch their fields.
		initilazeVariable();
		actionsOnScene();
		bg(); 
		macronibowl();
		saucebowl();
		animatedbowl();
		sauce();
		next();
		dialog();
		activity.admobInterstial();
	}

	private void initilazeVariable() 
	{	}
	
	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack(); 
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding on down and on move keeps a drag delivered to the sprite it began on even when
		// the finger leaves it, which the sauce-bowl drag relies on.
		setTouchAreaBindingOnActionDownEnabled(true); 
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void bg()
	{
		bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
	}
	
	/**
	 * Registers the overlay's touch areas and shows it: scale 1 on the backdrop reveals it along
	 * with its children. The dialog then pops in, scaling from 0 to 1 while turning 720 degrees
	 * (two full turns) over 0.4 s. Clearing modifiers first drops any earlier pop-in, so the new
	 * one starts cleanly.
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
		// Attached to the HUD rather than the scene, so the overlay draws above every scene
		// sprite; because it now has a parent, performActionOnSprite only tags it.
		activity.getHud().attachChild(transImgnew);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{4});
		// Scale 0 hides the backdrop, and through it the dialog and both buttons, until
		// appearDialog runs.
		transImgnew.setScale(0);
		
		dialog= activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		// The dialog is a child of the backdrop and the buttons are children of the dialog, so
		// scaling a parent scales everything below it.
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
	
	private void macronibowl() 
	{
		// Three sprites at nearly the same spot stack the bowl, macaroni and cover frames, and
		// attach order puts the cover on top.
		macronibowl= activity.getAnimatedSprite(50, 58, 25, 28,region);
		macronibowl.animate(new long[]{1}, new int[]{2});
		this.attachChild(macronibowl);
		
		macroni= activity.getAnimatedSprite(50, 57, 25, 27,region);
		macroni.animate(new long[]{1}, new int[]{11});
		this.attachChild(macroni);
		
		bowlcovr= activity.getAnimatedSprite(50, 57, 25, 28,region);
		bowlcovr.animate(new long[]{1}, new int[]{5});
		this.attachChild(bowlcovr);
	}
		
	private void sauce() 
	{
		sauce= activity.getAnimatedSprite(54, 62, 25, 10,region);
		this.attachChild(sauce);
		// Stays hidden until the pouring bowl's animation starts.
		sauce.setVisible(false);
	}
	
	private void saucebowl() 
	{
		saucebowl= activity.getAnimatedSprite(10, 52, 25, 45,region);
		saucebowl.animate(new long[]{1}, new int[]{6});
		attachChild(saucebowl);
		performActionOnSprite(saucebowl, "saucebowl");
		registerTouchArea(saucebowl);
		// Pulses endlessly from 1 to 1.2 and back, 2 s each way; the pulse is cleared once a drag
		// begins.
		saucebowl.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f), new ScaleModifier(2, 1.2f, 1))));
	}

	private void animatedbowl() 
	{
		animatedbowl= activity.getAnimatedSprite(45, 25, 25, 45,region);
		this.attachChild(animatedbowl);
		// Stays hidden until the sauce bowl is dragged past the threshold.
		animatedbowl.setVisible(false);
	}
	
	private void next() 
	{
		next= activity.getAnimatedSprite(13, 80, 85, region);
		next.animate(new long[]{1},new int[]{13});
		this.attachChild(next);
		// Scale 0 keeps the arrow hidden until the sauce fill ends; meanwhile it already slides
		// from 670 to 710 and back, 1.5 s each way.
		next.setScale(0);
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),new MoveXModifier(1.5f,710,670))));
		performActionOnSprite(next, "next");
		this.registerTouchArea(next);
	}
	
	/**
	 * Tags the sprite with the name later passed back as currentObject and makes this scene its
	 * click handler. It attaches the sprite to the scene only if it has no parent yet, so sprites
	 * already on the HUD or under the dialog stay where they are.
	 */
	private void performActionOnSprite(GameAnimatedSprite touchSprite, String name) 
	{	
		touchSprite.updateCurrentObject(name);
		touchSprite.setClickHander(Macronisauce.this);
		if(!touchSprite.hasParent()){
			attachChild(touchSprite);
		}
	}
	
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject) 
	{
		// Taps on the backdrop match here and do nothing. yesButton ends the whole process with
		// System.exit(0). noButton hides the overlay and cancels a pop-in still running, so the
		// pop-in cannot grow the dialog back.
		if(currentObject.equals("transImgnew")){}
		else if(currentObject.equals("yesButton")){		System.exit(0);
		}
		else if(currentObject.equals("noButton"))
		{
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);	
		}
		
		else if(currentObject.equals("next"))
		{
			// Builds the target scene's sprites before handing it to SceneManager, so the scene is
			// complete when it becomes active.
			activity.macroniovan().createScene();
			SceneManager.getInstance().setScene(activity.macroniovan());	
		}
	}
	
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite touchSprite, String currentObject) {}
	
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite touchSprite, String currentObject) 
	{
		if(currentObject.equals("saucebowl"))
		{
			// Stops the pulse so the bowl's scale stays fixed while it is dragged.
			saucebowl.clearEntityModifiers();
			// Centres the bowl on the finger with x = touchX - W/2; for example, a touch at 520
			// with a width of 100 gives x 470, which is past the 450 threshold.
			touchSprite.setPosition(pSceneTouchEvent.getX() - touchSprite.getWidth() / 2, pSceneTouchEvent.getY() - touchSprite.getHeight() / 2);
			if(saucebowl.getX()>450)
			{
				// Swaps the dragged bowl for the pouring bowl: scale 0 hides it, and the pouring
				// bowl plays frame 3 three times at 800 ms each (2.4 s) without looping.
				saucebowl.setScale(0);
				animatedbowl.setVisible(true);
				animatedbowl.animate(new long[]{800,800,800}, new int[]{3,3,3},false,new GameAnimationListioner("animatedbowl"));
			}
		}
	}
	
	@Override
	public void stopDesireFunction(String currentObject) {}
	
	/**
	 * Chains the pouring steps by id. "animatedbowl" starts the sauce fill as soon as the pouring
	 * animation begins, and "sauce" ends the sequence; other ids and callbacks do nothing.
	 */
	public  class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
			private String spriteId;

			public GameAnimationListioner(String id)
			{
				this.spriteId=id;	
			}
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) 
			{
						
				if(spriteId.equals("animatedbowl"))
				{
					sauce.setVisible(true);
					// The sauce shows frame 0 and then frame 1 for 1 s each, with no loop, and
					// gets its own listener so its end can be caught.
					sauce.animate(new long[]{1000,1000},new int[]{0,1},false,new GameAnimationListioner("sauce"));					
				}	
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount, int pInitialLoopCount) {}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
			{
				if(spriteId.equals("sauce"))
				{
					// With the fill done, the pouring bowl is hidden and the next arrow appears at
					// full scale.
					animatedbowl.setVisible(false);
					next.setScale(1);
				}
			}
	}
}
