/*
 * Runs the macaroni-cutting step as an AndEngine scene: createResource must run before
 * createScene, which builds each sprite from one tiled sheet plus the dialog sheet, in an order
 * that also sets draw order and parent links. Play moves forward through touch callbacks and
 * through modifier and animation listeners, which show, hide (scale 0) and register sprites. A
 * hint hand leads to dragging the macaroni onto the cutter. A timed cutting chain then sets out
 * the stove and pan, and a stove tap unlocks dragging the plated macaroni into the oil. Stirring
 * with the spoon plays the mixture and reveals a next arrow that opens the sauce scene. Sprites
 * are identified by string tags, so each tag must match its equals checks exactly.
 */
package com.norrerel.lunch.foods.maker.scene;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Handles every tagged sprite: moveParticularSprite receives drags and identifyClickButton
 * receives taps, each dispatching on the tag string.
 */
public class Macronirolling extends Scene implements SpriteClickHandler {

	MainActivity activity;
	Macronirolling instance;
	GameSprite bg;
	/**
	 * Sprites are hidden either by scale 0 or by setVisible(false), and the two are not
	 * interchangeable: the drag code tests animatemacroni.isVisible(), so that sprite must be
	 * hidden with setVisible.
	 */
	private GameAnimatedSprite plate, cutter,macroni,
			animatemacroni,macroniinplate,pan,oilinpan,mixture,
			milk,salt,butter,dhnyia,yesButton, noButton, onbutton, next,transImgnew,dialog,stove,spoon,animateddhnyia,
			animatedsalt,animatedmilk,dhnyiainpan,milkinpan,saltinpan,hand;
	
	TiledTextureRegion region,animationregion,dhnyiaregion;
	TextureRegion  bgregion;
	private TiledTextureRegion dialogRegion;
	
	String select = "";

	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		// Loads the shared tiled sheet; every frame index passed to animate for the scene sprites
		// below must exist in it.
		region=ResourcesManager.getInstance().getAnimatedRegion("gfx/macroni_rolling/", "rolling_scene.xml", new int [1],23);
		// getting background resion
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,	"gfx/macroni_making/bg.png");
		// The dialog sheet supplies the backdrop, panel and yes/no frames used by dialog().
		dialogRegion=activity.getDialogResource();
		
	}

	/**
	 * Call order matters: later attachChild calls draw on top, mixture needs pan to exist, and the
	 * hand's modifier refers to macroni, so macroni() must run before hand().
	 */
	public void createScene() {
		
		initilazeVariable();
		actionsOnScene();
		bg();
		plate();
		cutter();
		animatemacroni();
		macroni();
		hand();
		stove();
		pan();
		oilinpan();
		macroniinplate();
		mixture();
		spoon();
		next();
		dialog();
			
		}
		
	

	private void initilazeVariable() {

	}
	
	private void actionsOnScene() {

		// Resets the scene's entity state before the touch settings below are applied.
		reset();
		setCullingEnabled(true);
		
		// Front-to-back traversal lets the topmost sprite under a finger take the touch before
		// sprites beneath it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding on action down keeps move events going to the touched sprite even when a fast
		// drag slips outside its bounds.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
		
	}
			
			private void bg() {

				bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
				attachChild(bg);
			}
	/**
	 * Shows the quit dialog: the backdrop jumps to full scale, while the panel scales from 0 to 1
	 * and spins two full turns over 0.4 s.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1f),
		new RotationModifier(0.4f, 0, 720)
	));
}
	

	private void dialog() {
		// The backdrop is attached to the HUD before performActionOnSprite, so that method's
		// hasParent check keeps it off the scene and it overlays everything.
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		activity.getHud().attachChild(transImgnew);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		// A single one-millisecond frame pins a sprite to one frame of its sheet; this idiom is
		// used throughout.
		transImgnew.animate(new long[] { 1}, new int[]{4});
		transImgnew.setScale(0);

		// The panel is a child of the backdrop, so scaling the backdrop to 0 hides the panel and
		// both buttons together.
		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1}, new int[]{2});
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] {1}, new int[] {3});

		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] {1}, new int[] {0});

	}
	
	
	private void plate() {
		     plate = activity.getAnimatedSprite(40, 60, 45, 30, region);
				// The plate stays visible through the whole step; it is moved aside when cutting
				// ends and hidden once the macaroni reaches the oil.
				plate.animate(new long[] { 1 }, new int[] {18});
				attachChild(plate);
	}
	private void stove() {
		stove = activity.getAnimatedSprite(42, 57, 45, 30, region);
		stove.animate(new long[] { 1 }, new int[] { 20 });
		attachChild(stove);
		// The stove and its switch stay at scale 0 until the animatemacroni3 step reveals them.
		stove.setScale(0);
		
		onbutton = activity.getAnimatedSprite(58, 70,8, 10, region);
		onbutton.animate(new long[] { 1 }, new int[] {14});
		attachChild(onbutton);
		performActionOnSprite(onbutton, "onbutton");
		registerTouchArea(onbutton);
		// The switch's touch area is registered now, but the handler turns it off after the first
		// tap.
		onbutton.setScale(0);
	}
	private void macroniinplate() {
		 // Not attached here, so performActionOnSprite adds it to the scene; because this runs
		 // after oilinpan(), it draws above the oil.
		 macroniinplate = activity.getAnimatedSprite(46, 60, 35, 25, region);
		macroniinplate.setVisible(false);
		// It becomes draggable only after the stove switch is tapped.
		performActionOnSprite(macroniinplate, "macroniinplate");
	}
	private void macroni() {
		         // The macaroni is not a touch area yet; the hand hint registers it when its last
		         // move finishes.
		         macroni = activity.getAnimatedSprite(15, 58, 15, 16, region);
		         macroni.animate(new long[] { 1 }, new int[] { 13});
				attachChild(macroni);
				performActionOnSprite(macroni, "macroni");
	}
	
	private void spoon() {
		spoon = activity.getAnimatedSprite(60, 9, 15, 30, region);
		spoon.animate(new long[] { 1 }, new int[] { 19 });
		attachChild(spoon);
		performActionOnSprite(spoon, "spoon");
		spoon.setScale(0);
	}
	private void hand() {
		// The hint hand starts at the macaroni's position and is created after it, so it draws on
		// top.
		hand = activity.getAnimatedSprite(15, 58, 5, 10, region);
		hand.animate(new long[] { 1 }, new int[] { 12});
		attachChild(hand);
		// hint hand moves to the cutter, then the macroni becomes draggable
		hand.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1f,hand.getX(), activity.getSize("w", 52), hand.getY(),
				activity.getSize("h", 25)),
				
				new MoveYModifier(1f,activity.getSize("h", 25), activity.getSize("h",35)), 
				new MoveYModifier(1f, activity.getSize("h", 35), activity.getSize("h",25),new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// Scale 0 hides the hand; the macaroni's pulsing loop is cleared
								// by its first drag.
								hand.setScale(0);
								macroni.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 1,1.2f),new ScaleModifier(1, 1.2f,1))));
								registerTouchArea(macroni);
							}
						})));
								
	}
	private void cutter() {
		// Acts only as a collision target for the dragged macaroni and is hidden when cutting
		// ends.
		cutter = activity.getAnimatedSprite(50, 15, 15, 45, region);
		cutter.animate(new long[] { 1 }, new int[] { 11 });
		attachChild(cutter);
	}
	private void animatemacroni() {
		  animatemacroni = activity.getAnimatedSprite(50, 25, 10, 25, region);
		  // Must start invisible: the isVisible check in the drag handler uses this to start the
		  // cutting frames only once.
		  animatemacroni.setVisible(false);
		  attachChild(animatemacroni);
	}
	private void pan() {
		 pan = activity.getAnimatedSprite(37, 40, 50, 30, region);
		    pan.animate(new long[] { 1 }, new int[] { 16 });
			attachChild(pan);
			// The pan, oil and stove all stay at scale 0 until cutting ends.
			pan.setScale(0);
	}
	private void oilinpan() {
		    oilinpan = activity.getAnimatedSprite(46, 45, 30, 16, region);
		    oilinpan.animate(new long[] { 1 }, new int[] { 21 });
			attachChild(oilinpan);
			oilinpan.setScale(0);
	}
	private void mixture() {
		   mixture = activity.getAnimatedSprite(0, 0, 50, 28, region);
		   mixture.setVisible(false);
		   // As a child of the pan, the mixture sits at the pan's origin and scales with it; it
		   // replaces the plated macaroni and the oil when stirred.
		   pan.attachChild(mixture);
}
private void next() {
	next=activity.getAnimatedSprite(22, 80, 85, region);
	next.animate(new long[]{1},new int[]{22});
	attachChild(next);
	next.setScale(0f);
	// The arrow bobs between x 670 and 710 in raw coordinates, 1.5 s each way, and this runs even
	// while it is at scale 0.
	next.registerEntityModifier(new LoopEntityModifier(
	        
            new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),
            						   new MoveXModifier(1.5f, 710, 670))));
	
	performActionOnSprite(next, "next");
	registerTouchArea(next);
}
	/**
	 * Tags the sprite for the dispatch in the handlers and attaches it to the scene only when it
	 * has no parent yet, so sprites already attached to the HUD or to another sprite stay where
	 * they are.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) {
		
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite, String currentObject) {
	}
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite,String currentObject) {
		if(currentObject.equals("macroni")){
		// Clears the pulsing loop so the sprite keeps normal size while dragged.
		macroni.clearEntityModifiers();
			// Centres the sprite on the finger: a touch at x 300 with a sprite 60 wide gives x
			// 270.
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			// Dropping the macroni on the cutter snaps it to a fixed spot and starts four up-down
			// cycles. The cutting frames start on the first cycle's down move through the
			// "animatemacroni1" listener. Its touch area goes, so a later drag cannot move it off.
			if(macroni.collidesWith(cutter)){
				unregisterTouchArea(macroni);
				// The X set here stays fixed, while the loop's MoveYModifiers immediately take
				// over Y between h 25 and h 35.
				macroni.setPosition(activity.getSize("w", 47),activity.getSize("h",45));
				// Four 2-second cycles run for 8 s. The cutting chain starts about 1 s in and
				// takes 0.5 + 0.8 + 0.8 = 2.1 s, so the macaroni is scaled to 0 at about 3.1 s
				// while the loop is still running.
				macroni.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1f, activity.getSize("h", 25), activity.getSize("h",35)), 
						new MoveYModifier(1f, activity.getSize("h", 35), activity.getSize("h",25),new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								if(!animatemacroni.isVisible()){
									animatemacroni.setVisible(true);
									animatemacroni.animate(new long[]{500},new int[]{3}, false, new GameAnimationListioner("animatemacroni1"));
								}
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							}
						})),4));

			}
		}

		if(currentObject.equals("macroniinplate")){
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			
			// Dropping the plated macaroni on the oil snaps it into the pan at 70% size, hides the
			// plate and brings out the spoon as the next draggable.
			if(macroniinplate.collidesWith(oilinpan)){
				unregisterTouchArea(macroniinplate);
				macroniinplate.setPosition(activity.getSize("w", 42),activity.getSize("h",36));
				macroniinplate.setScale(0.7f);
				plate.setScale(0);
				spoon.setScale(1);
				registerTouchArea(spoon);
			}
			
		}
		if(currentObject.equals("spoon")){
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			// The spoon stirs by overlapping the oil. The mixture then plays frames 7, 8, 8 and 9
			// for 800 ms each, 3.2 s in total, and does not loop.
			if(spoon.collidesWith(oilinpan)){
				macroniinplate.setScale(0);
				oilinpan.setScale(0);
				mixture.setVisible(true);
				mixture.animate(new long[]{800,800,800,800},new int[]{7,8,8,9}, false, new GameAnimationListioner("mixture"));
			}
		}
		
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// Taps on the dialog backdrop are ignored.
		if(!currentObject.equals("transImgnew")){	
			if(currentObject.equals("yesButton")){
				System.exit(0);
			}else if(currentObject.equals("noButton")){
				// Hides the dialog again and stops any running open animation, so a later
				// appearDialog starts from scale 0.
				transImgnew.setScale(0);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			
			}
			else{
					if(currentObject.equals("next")){
						// The sauce scene is built before SceneManager switches to it.
						activity.macronisauce().createScene();
						SceneManager.getInstance().setScene(activity.macronisauce());
						
					}
				
					// Turning the stove on is what makes the plated macroni draggable, so the pan
					// step cannot start before this tap. The button answers only once.
					if(currentObject.equals("onbutton")){
						unregisterTouchArea(onbutton);
						onbutton.clearEntityModifiers();
						onbutton.animate(new long[]{1},new int[]{15});
						registerTouchArea(macroniinplate);
					}
			}
		}

	}

	@Override
	public void stopDesireFunction(String currentObject) {

	}
	

	/**
	 * One listener class serves every animation; the spriteId given at construction selects which
	 * branch runs in each callback.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListioner(String spriteId) {
			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
				if(spriteId.equals("milk")){
					milkinpan.registerEntityModifier(new ScaleModifier(2f,0,1));
				}
				if(spriteId.equals("dhnyia")){
					dhnyiainpan.registerEntityModifier(new ScaleModifier(1f,0,1));
				}
							
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
			// The next arrow appears as soon as the mixture's frames start changing, not when the
			// mixture ends.
			if(spriteId.equals("mixture")){
				next.setScale(1);
			}
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if(spriteId.equals("milk")){
				animatedmilk.setScale(0);
				milk.setScale(0);
				dhnyia.registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(1f,dhnyia.getX(),activity.getSize("w", 50)),
				
						 new RotationModifier(1f,0,-180),
						new MoveYModifier(1f,dhnyia.getY(), dhnyia.getY()+20), 
						new MoveYModifier(1f, dhnyia.getY()+20, dhnyia.getY()),
					new MoveYModifier(1f, dhnyia.getY(),dhnyia.getY()+20, new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										animateddhnyia.setVisible(true);
										animateddhnyia.animate(new long[]{400,400,400,400},new int[]{1,2,1,2}, false, new GameAnimationListioner("dhnyia"));
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								}
						
						})));
			}
			if(spriteId.equals("dhnyia")){
				
				animateddhnyia.setScale(0);
				dhnyia.setScale(0);
				salt.registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(1f,salt.getX(),activity.getSize("w", 50)),
						new RotationModifier(1f,0,-180),
						new MoveYModifier(1f,salt.getY(), salt.getY()+20), 
						new MoveYModifier(1f, salt.getY()+20, salt.getY()),
					new MoveYModifier(1f, salt.getY(),salt.getY()+20, new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										animatedsalt.setVisible(true);
										animatedsalt.animate(new long[]{400,400,400,400},new int[]{13,14,13,14}, false, new GameAnimationListioner("salt"));
										
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								}
						
						})));
			}
			if(spriteId.equals("salt")){
				saltinpan.setScale(1);
				salt.setScale(0);
				animatedsalt.setScale(0);
				butter.registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(1f,butter.getX(),activity.getSize("w", 50))));
				 			
			}
					
			// The first cutting frame has finished: the plated macaroni appears on frame 2 and the
			// second cutting frame plays for 800 ms.
			if(spriteId.equals("animatemacroni1")){
				macroniinplate.setVisible(true);
				macroniinplate.animate(new long[]{1},new int[]{2});
				animatemacroni.animate(new long[]{800}, new int[]{4},false,new GameAnimationListioner("animatemacroni2"));
			}
			if(spriteId.equals("animatemacroni2")){
				// After the second cutting frame the plated pile grows to 1.1 scale and the third
				// frame plays.
				macroniinplate.setScale(1.1f);
				animatemacroni.animate(new long[]{800}, new int[]{5},false,new GameAnimationListioner("animatemacroni3"));
				
			}

			// Cutting is finished: the macaroni, cutter and cutting sprite are hidden, the plate
			// and its macaroni move to the left edge, and the pan, oil, stove and a pulsing switch
			// are revealed; the tap handler clears that pulse.
			if(spriteId.equals("animatemacroni3")){
				macroniinplate.setScale(1.1f);
				macroni.setScale(0);
				animatemacroni.setScale(0);
				cutter.setScale(0);
				macroniinplate.setPosition(activity.getSize("w", 8),activity.getSize("h",55));
				plate.setPosition(activity.getSize("w", 0),activity.getSize("h",58));
				oilinpan.setScale(1);
				pan.setScale(1);
				stove.setScale(1);
				onbutton.setScale(1);
				onbutton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 1,1.2f),new ScaleModifier(1, 1.2f,1))));
			}
			
		}
		
	}
}
