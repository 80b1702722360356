/*
 * A scene in which the player drags a spoon from a bowl of macaroni onto a plate, then taps a
 * button to move on. createResource must run before createScene. createScene builds the sprites
 * and wires each touchable one back to this scene through performActionOnSprite. Taps return
 * through identifyClickButton by name, and drags return through moveParticularSprite, where count
 * records whether the macaroni has been scooped. A quit dialog sits on top at scale 0 until
 * appearDialog shows it; yes ends the process and no hides the dialog again.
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

public class Macroniinplate extends Scene implements SpriteClickHandler
{
	MainActivity activity ;
    Macroniinplate instance ;
    
	/**
	 * Twelve-tile sheet shared by most sprites, each choosing its frame by index. For example, 0
	 * is the bowl, 1 the plate, 3 the macaroni in the bowl, 9 and 10 the spoon frames and 11 the
	 * next button.
	 */
	TiledTextureRegion region;
	TextureRegion bgregion;
	TiledTextureRegion animationregion;
	TiledTextureRegion dhnyiaregion;
	private TiledTextureRegion dialogRegion;
	
	GameSprite bg;
	private GameAnimatedSprite plate;
	private GameAnimatedSprite macronibowl;
	private GameAnimatedSprite button;
	private GameAnimatedSprite bowl;
	private GameAnimatedSprite bowlcover;
	private GameAnimatedSprite macroniinplate;
    private GameAnimatedSprite dialog;
    private GameAnimatedSprite transImgnew;
    private GameAnimatedSprite yesButton;
    private GameAnimatedSprite noButton;
	private GameAnimatedSprite spoon;
	private GameAnimatedSprite next;
	
	 /**
	  * Starts at 0 and becomes 1 when the spoon first touches the bowl. The plate step reacts only
	  * once count is above 0.
	  */
	 private int count ;
	String select="";
	
	public void createResource()
	{
	activity = MainActivity.getInstance();
	instance = this ;
	
	// Because the limit is 12, the position array is unused and tiles 0 to 11 of the pack are
	// loaded.
	region    = ResourcesManager.getInstance().getAnimatedRegion("gfx/macroni_plate/", "macroniplate_scene.xml", new int[1],12);
	bgregion  = ResourcesManager.getInstance().getSimpleRegion(800,480,"gfx/macroni_making/bg.png") ;
	dialogRegion = activity.getDialogResource() ;
	}
	
	/**
	 * The call order sets the draw order, since later children are drawn on top. That puts the
	 * spoon above the bowl and plate, and the dialog overlay above everything.
	 */
	public void createScene()
	{ 
		  initilazeVariable();
	      actionsOnScene();
		  bg();
		  bowl();
		  plate();
		  spoon();
		  next();
		  dialog();
	}

	 private void initilazeVariable()
	 {
		 count = 0;
		 
	 }
	 
	private void actionsOnScene() 
	{
		reset();
		this.setCullingEnabled(true);
	    // Front-to-back traversal gives the topmost touch area the event first. Binding on down
	    // and move keeps a drag tied to the spoon even when the finger moves faster than the
	    // sprite.
	    this.setOnAreaTouchTraversalFrontToBack();
	    this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
    private void bg()
    {
    	bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
    	this.attachChild(bg);
    }
    
    /**
     * Yes and no are children of dialog, so the 0.4-second scale from 0 to 1, with two full turns,
     * brings them in together with it.
     */
    public void appearDialog()
	{
		this.registerTouchArea(transImgnew);
		this.registerTouchArea(yesButton);
		this.registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
	    dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
	}
    
    /**
     * Every part starts at scale 0, so nothing is visible until appearDialog runs.
     */
    private void dialog()
    {
    	transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
        performActionOnSprite(transImgnew, "transImgnew");
        this.registerTouchArea(transImgnew);
        transImgnew.animate(new long[]{1}, new int[]{4});
        transImgnew.setScale(0);
       	        
        dialog = activity.getAnimatedSprite(15, 30, 70, 70,dialogRegion);
        transImgnew.attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{2});
        dialog.setScale(0);

    	yesButton= activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
        // The button is attached to dialog before performActionOnSprite, so that method finds a
        // parent and does not re-attach it to the scene.
        dialog.attachChild(yesButton);
        performActionOnSprite(yesButton, "yesButton");
        this.registerTouchArea(yesButton);
    	yesButton.animate(new long[]{1},new int[]{3});
    	
    	noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
        dialog.attachChild(noButton);
        performActionOnSprite(noButton, "noButton");
        this.registerTouchArea(noButton);
        noButton.animate(new long[]{1},new int[]{0});

    }
    

    private void bowl()
    {
    	bowl=activity.getAnimatedSprite(50, 60, 28, 32, region);
    	bowl.animate(new long[]{1},new int[]{0});
    	this.attachChild(bowl);
    	
    	macronibowl = activity.getAnimatedSprite(50, 60, 28, 32, region);
    	macronibowl.animate(new long[]{1},new int[]{3});
    	this.attachChild(macronibowl);
    	
    	bowlcover =   activity.getAnimatedSprite(50, 60, 28, 32, region);
    	bowlcover.animate(new long[]{1}, new int[]{2});
    	this.attachChild(bowlcover);
    
    }
    
    private void plate()
    {
    	plate= activity.getAnimatedSprite(8, 60, 35, 24, region);
    	plate.animate(new long[]{1},new int[]{1});
    	this.attachChild(plate);
  
    	// Stays hidden until the spoon reaches the plate after scooping.
    	macroniinplate = activity.getAnimatedSprite(12, 62, 28, 18, region);
    	this.attachChild(macroniinplate);
    	macroniinplate.setVisible(false);
    }
    
    private void spoon()
    {
    	spoon = activity.getAnimatedSprite(60, 42, 25, 18, region);
    	spoon.animate(new long[]{1},new int[]{9});
    	this.attachChild(spoon);
		 // Pulses between scale 1 and 1.2, taking two seconds each way, until the first drag
		 // clears it.
		 spoon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2,1,1.2f),new ScaleModifier(2,1.2f, 1))));
	    	 
    	performActionOnSprite(spoon, "spoon");
    	this.registerTouchArea(spoon);

    }
    
    private void next()
    {
    	next = activity.getAnimatedSprite(11, 80, 85, region);
    	next.animate(new long[]{1}, new int[]{11});
        this.attachChild(next);
       
    	// Hidden until the plate step. Meanwhile it slides along x between 670 and 710, taking 1.5
    	// seconds for each leg.
    	next.setScale(0);
    	
        next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),new MoveXModifier(1.5f, 710, 670))));
    	performActionOnSprite(next, "next");
    	
    	this.registerTouchArea(next);
    }
     
    private void performActionOnSprite(GameAnimatedSprite sprite ,String distName)
	{//It performs all the operation that needed to be perform on a particular sprite
		sprite.updateCurrentObject(distName);//Update the current Sprite name veriable
		sprite.setClickHander(this);//set the click handler
		// A sprite that already has a parent keeps it, and only a sprite with no parent is
		// attached to the scene.
		if(!sprite.hasParent()){
		this.attachChild(sprite);
		} 
	}
	
	@Override
	public void identifyClickButton(TouchEvent event,String buttonName) 
	{
		
		if(buttonName.equals("transImgnew"))
		{
			// Do nothing
		}
		else if(buttonName.equals("yesButton"))
		{
			// Ends the whole process at once, not just this scene.
			System.exit(0);
		
		}else if(buttonName.equals("noButton"))
		{ 
			// Scale 0 hides the overlay and the dialog again, while their touch areas stay
			// registered.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();	
			dialog.setScale(0);

		}else
		{
		if(buttonName.equals("button"))
    	{
    		button.clearEntityModifiers();
    		macronibowl.animate(new long[]{500,1000,1000,1000},new int[]{1,2,3,4},false,new GameAnimationListioner("bowl"));
    	}
		if (buttonName.equals("next"))
        {
        	// The next scene is built just before it is shown, on every tap of next.
        	activity.getDecorationScene().createScene();
            SceneManager.getInstance().setScene(activity.getDecorationScene());
        } 
		}
	}
	

	@Override
	public void stopDesireFunction(String upadtedObjectId) 
	{
		
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite,
			String sharedObjectId) {
		
	}
	
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite sprite, String sharedObjectId)
	{
		if(sharedObjectId.equals("spoon"))
		{
			{
				spoon.clearEntityModifiers();
				// Centres the sprite on the finger. For example, a sprite 100 wide dragged to x
				// 400 is placed at x 350.
				sprite.setPosition(event.getX()-sprite.getWidth()/2,event.getY()-sprite.getHeight()/2);
				// Passes only while count is 0. Count then becomes 1, the spoon switches to frame
				// 10, and the bowl's macaroni shrinks to scale 0.
				if(spoon.collidesWith(macronibowl)&&count==0)
				{
					spoon.animate(new long[]{1},new int[]{10});
					macronibowl.animate(new long[]{1}, new int[]{4});
					 count++;
					 macronibowl.setScale(0);

				}
				// Gated by count, so the macaroni is served only after the pickup; touching the
				// plate again repeats the frames.
				if(spoon.collidesWith(plate)&&count>0)
				{
					macroniinplate.setVisible(true);
					macroniinplate.animate(new long[]{1}, new int[]{8});
					spoon.animate(new long[]{1},new int[]{9});
					next.setScale(1);
				}
				
			}
		}
		
	}
		
	/**
	 * Listens for the end of an animation, and shows the next button when the listener was created
	 * with the id bowl.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

	       private String spriteId;

	       public GameAnimationListioner(String spriteId) {
	           this.spriteId = spriteId;
	       }

	       @Override
	       public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
	         }

	       @Override
	       public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
	      }

	       @Override
	       public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
	             }

	       @Override
	       public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	    	   if(spriteId.equals("bowl"))
	    	   {
            next.setScale(1);
	               
	    	   }
	       }
	   }
}
