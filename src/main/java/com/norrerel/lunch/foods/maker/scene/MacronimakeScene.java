/*
 * Builds a cooking scene in which one tap on the stove knob starts a chain of animations: oil
 * slides to a set x and pours into the pan, then bowl slides over and pours, then salt is shaken
 * into the bowl, and finally a pulsing next sprite appears that opens the second scene.
 * createResource must run before createScene, because every sprite builder reads the regions it
 * loads. Each step starts the next from a modifier-finished callback or from
 * GameAnimationListioner, which picks its step by a string id. Every tappable sprite gets a string
 * tag in performActionOnSprite, and identifyClickButton acts on those tags. A separate yes/no
 * dialog, shown by appearDialog, either ends the process or hides itself again.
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
 * Receives taps from GameAnimatedSprite through the SpriteClickHandler callbacks, because
 * performActionOnSprite sets this scene as each tagged sprite's handler.
 */
public class MacronimakeScene extends Scene implements SpriteClickHandler {
	MainActivity activity;
	/**
	 * Sprites start hidden in one of two ways: result sprites and next begin at scale 0, and the
	 * animated* pour sprites begin invisible. The chain reveals each one later.
	 */
	private GameAnimatedSprite bowl, stove, pan, oil, salt,next,saltinbowl,oilinpan, helptxt,button,noButton, yesButton,dialog,
			animatedoil, animatedbowl, animatesalt, macroniinpan,transImgnew;
	TiledTextureRegion oilregion,bowlregion;
	private TiledTextureRegion dialogRegion;
	TextureRegion bgregion;
	GameSprite bg;
	TiledTextureRegion region;
	MacronimakeScene instance;
	String select = "";

	/**
	 * Loads the shared tiled region used by every kitchen sprite, plus the background; the dialog
	 * region comes from the activity instead.
	 */
	public void createResource() {

		activity = MainActivity.getInstance();
		instance = this;
		region = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/macroni_making/", "baking_scene.xml", new int[] {0}, 20);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,"gfx/macroni_making/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * The order of attachChild calls sets the drawing order, since later children draw over
	 * earlier ones. So bowl covers oil at their shared spot, and the dialog, built last, covers
	 * everything.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		stove();
		pan();
		helptxt();
		oil();
		animatedoil();
		oilinpan();
		bowl();
		animatedbowl();
		macroniinpan();
		salt();
		animatesalt();
		saltinbowl();
		next();
		dialog();
		activity.admobInterstial();

	}

	private void initilazeVariable() {
	}

	/**
	 * Front-to-back traversal offers a touch first to the area registered last, and the binding
	 * flags keep later move events with the area that received the down event.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100, 100,bgregion);
		attachChild(bg);
	}

	/**
	 * Clearing modifiers first stops a repeated call from stacking a second pop-in. The dialog
	 * grows from 0 to 1 while making two full turns (720 degrees) in 0.4 s, and its button
	 * children turn with it.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier( new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));
	}

	/**
	 * transImgnew is the backdrop and the parent of dialog, and the buttons are children of
	 * dialog. Scaling either parent to 0 therefore hides everything below it at once.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		// transImgnew has no parent yet, so this call is also what attaches it to the scene.
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[]{4});
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);

		yesButton = activity
				.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});

		noButton =activity.getAnimatedSprite( 40, 28, 18, 15,
				dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}

	private void stove() {
		// A one-frame animate call just pins the sprite to one tile of the region, here frame 18.
		stove = activity.getAnimatedSprite(30, 55, 40, 30, region);
		stove.animate(new long[]{1},new int[]{18});
		attachChild(stove);
		button = activity.getAnimatedSprite(14, 18, 13, 8, region);
		button.animate(new long[]{1},new int[]{11});
		stove.attachChild(button);
		performActionOnSprite(button, "button");
		registerTouchArea(button);
		// The knob pulses from scale 1 to 1.2 and back, one second each way, until the tap handler
		// clears it.
		button.registerEntityModifier(new LoopEntityModifier(
				(new SequenceEntityModifier(new ScaleModifier(1, 1f, 1.2f),
						new ScaleModifier(1, 1.2f, 1f)))));
	}

	private void pan() {
		pan = activity.getAnimatedSprite(25, 40, 50, 30, region);
		pan.animate(new long[]{1},new int[]{13});
		attachChild(pan);
	}

	private void oil() {
		oil = activity.getAnimatedSprite(-35, 25, 17, 22, region);
		oil.animate(new long[]{1},new int[]{9});
		attachChild(oil);
	}

	private void bowl() {
		bowl = activity.getAnimatedSprite(-35, 25, 17, 22, region);
		bowl.animate(new long[]{1},new int[]{0});
		attachChild(bowl);
	}

	private void salt() {
		salt = activity.getAnimatedSprite(-35, 22, 7, 22, region);
		salt.animate(new long[]{1},new int[]{16});
		attachChild(salt);
	}

	private void oilinpan() {
		oilinpan = activity.getAnimatedSprite(32, 50, 35, 11, region);
		oilinpan.animate(new long[]{1},new int[]{6} );
		attachChild(oilinpan);
		// Starts at scale 0 and is shown by the "oil" listener once the pour animation changes
		// frame.
		oilinpan.setScale(0);
	}

	private void macroniinpan() {
		macroniinpan = activity.getAnimatedSprite(32, 46.2f, 35, 17, region);
		macroniinpan.animate(new long[]{1},new int[]{5});
		attachChild(macroniinpan);
		macroniinpan.setScale(0);
	}

	private void saltinbowl() {
		saltinbowl = activity.getAnimatedSprite(45, 46, 15, 5, region);
		saltinbowl.animate(new long[]{1},new int[]{17});
		attachChild(saltinbowl);
		saltinbowl.setScale(0);
	}

	private void helptxt() {
		helptxt = activity.getAnimatedSprite(35,10, 50, 20, region);
		helptxt.animate(new long[]{1},new int[]{10});
		attachChild(helptxt);
	}

	/**
	 * No frame is set here; the tap handler later gives this sprite its frames 7 and 8.
	 */
	private void animatedoil() {
		animatedoil = activity
				.getAnimatedSprite(48, 20, 25, 40, region);
		attachChild(animatedoil);
		animatedoil.setVisible(false);
	}

	private void animatesalt() {
		animatesalt = activity
				.getAnimatedSprite(50, 35, 5, 30, region);
		attachChild(animatesalt);
		animatesalt.setVisible(false);
	}

	private void animatedbowl() {
		animatedbowl = activity
				.getAnimatedSprite(48, 20, 25, 30, region);
		attachChild(animatedbowl);
		animatedbowl.setVisible(false);
	}

	private void next() {
		// Uses a four-argument overload of getAnimatedSprite, unlike the other sprites.
		next = activity.getAnimatedSprite(19, 80, 85, region);
		next.animate(new long[]{1},new int[]{19});
		attachChild(next);
		next.setScale(0);
		// Swings x between 670 and 710 in 1.5 s each way, a 3 s cycle. The swing runs even while
		// the sprite stays at scale 0 and cannot be seen.
		next.registerEntityModifier( new LoopEntityModifier(
				(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),
						new MoveXModifier(1.5f, 710, 670)))));
		performActionOnSprite(next, "next");
		registerTouchArea(next);
	}

	/**
	 * Tags the sprite with the string that identifyClickButton later receives. The hasParent check
	 * skips sprites already attached, such as the knob, the dialog buttons and next.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite,String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	/**
	 * Both drag callbacks are empty, so no sprite in this scene can be dragged.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {
	}

	@Override
	public void identifyClickButton(TouchEvent event, String buttonName) {
		// Taps on the backdrop do nothing.
		if(!buttonName.equals("transImgnew")){
		if (buttonName.equals("yesButton")) {
			// Ends the whole process, not just this scene.
			System.exit(0);
		}else if(buttonName.equals("noButton")){
			// Hides the backdrop and dialog at once and cancels any pop-in still running.
			transImgnew.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}else
		if (buttonName.equals("next")) {
			bowl.setScale(0);
			// The second scene is built before SceneManager shows it.
			activity.makMacronimakeScene2().createScene();
			SceneManager.getInstance().setScene(activity.makMacronimakeScene2());
		}
		if (buttonName.equals("button")) {
			// Stops the pulsing loop set in stove(), so the knob stays at the "on" frame. Its touch
			// area goes, so a second tap cannot start another oil move.
			unregisterTouchArea(button);
			button.clearEntityModifiers();
			button.animate(new long[]{1},new int[]{12});
			// Hides the help text.
			helptxt.setScale(0);
			// Oil slides from its current x to the x returned by getSize("w", 50) in 1 s. Then it
			// is hidden, and animatedoil plays frames 7 and 8 for 800 ms each, once, since false
			// means no loop.
			oil.registerEntityModifier(new MoveXModifier(1, oil.getX(),
					activity.getSize("w", 50),new IEntityModifier.IEntityModifierListener(){
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							oil.setScale(0);
							animatedoil.setVisible(true);
							animatedoil.animate(
									new long[] { 800, 800 },
									new int[] { 7, 8 },
									false,
									new GameAnimationListioner("oil"));		
						}}));
		}
		}
	}

	@Override
	public void stopDesireFunction(String name) {
		
	}
	/**
	 * One listener class serves each pour. spriteId picks whether a frame change reveals oilinpan
	 * or macroniinpan, and which step starts when the animation ends.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListioner(String id) {
			spriteId = id;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			// setScale(1) gives the same result however many frame changes arrive, so repeated
			// calls are harmless.
			if (spriteId.equals("oil")) {
				oilinpan.setScale(1);
			}
			if (spriteId.equals("bowl")) {
				macroniinpan.setScale(1);
			}

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// After the oil pour ends, bowl slides 1 s to the same x. It then plays frames 1 and 2
			// for 1500 ms each, 3 s in all, with an "bowl" listener that continues the chain.
			if (spriteId.equals("oil")) {
				// Scale 0 hides animatedoil while leaving it visible.
				animatedoil.setScale(0);
				bowl.registerEntityModifier(new MoveXModifier(1, bowl.getX(),
						activity.getSize("w", 50),new IEntityModifier.IEntityModifierListener(){
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								bowl.setScale(0);
								animatedbowl.setVisible(true);
								animatedbowl.animate(
										new long[] { 1500, 1500 },
										new int[] { 1, 2 },
										false,
										new GameAnimationListioner("bowl"));		
							}}));
			}
			if (spriteId.equals("bowl")) {
					animatedbowl.setScale(0);
					// Salt moves in 0.5 s, turns to -180 degrees in 0.6 s, then makes three 0.3 s
					// y moves: +20, back, and +20 again, 2.0 s in total. salt.getY() is read once,
					// when the sequence is built, so every offset is measured from the starting y.
					salt.registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(.5f, salt.getX(),
							activity.getSize("w", 50)),new RotationModifier(0.6f,0,-180),new MoveYModifier(.3f,salt.getY(),salt.getY()+20),
							new MoveYModifier(.3f,salt.getY()+20,salt.getY()),new MoveYModifier(.3f,salt.getY(),salt.getY()+20,new IEntityModifier.IEntityModifierListener(){
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
									animatesalt.setVisible(true);
									// Shows the pour sprite on frame 15 for the length of the last
									// move only.
									animatesalt.animate(new long[]{1},new int[]{15});
								}
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
									saltinbowl.setScale(1);
									animatesalt.setVisible(false);
									salt.setScale(0);
									// Revealing next, which is already swinging, is the end of the
									// chain and the only way forward.
									next.setScale(1);
								}})));
			}

		}
		}
	}
