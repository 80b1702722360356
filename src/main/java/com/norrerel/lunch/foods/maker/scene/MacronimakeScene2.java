/*
 * Builds the macaroni mixing step, where milk, dhnyia and salt pour into a pan in turn, then the
 * player drags butter and then a spoon onto the pan. A tap on the stove button starts a chain:
 * each pour's animation listener starts the next ingredient, so the steps always run in the same
 * order. The chain ends by showing the next arrow, which switches to the rolling scene. A quit
 * dialog on the HUD can be shown with appearDialog, and its buttons come back through
 * identifyClickButton. createResource must run before createScene, because every sprite is cut
 * from the regions it loads.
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

public class MacronimakeScene2 extends Scene implements SpriteClickHandler{

	MacronimakeScene2 instance;
	MainActivity activity;
	
	private GameAnimatedSprite // sprites
			  stove,pan,milk,animatedmilk,milkinpan,dhnyia,animateddhnyia,
			  dhnyiainpan,salt,animatedsalt,saltinpan,butter,butterinpan,mixture,spoon,next,
	
		      button,helptxt;
	 
	GameSprite bg;
	TiledTextureRegion region,animationregion,dhnyiaregion;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite transImgnew, dialog,yesButton,noButton;
	TextureRegion bgregion;
	String select="";
	
	/**
	 * Loads the shared animated region and the background region, and takes the dialog frames from
	 * the activity, so createScene has textures to build from.
	 */
	public void createResource() {
		this.activity = MainActivity.getInstance();
		instance = this;
		this.region = ResourcesManager.getInstance().getAnimatedRegion("gfx/macroni_mixing/", "mixing_scene.xml",new int[1], 27);
		this.bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/macroni_making/bg.png");
		
		this.dialogRegion = activity.getDialogResource();
	}
	/**
	 * The order matters: pan is built before mixture, which attaches to it, and children attached
	 * later draw on top, so the spoon and the pour sprites appear over the pan.
	 */
	public void createScene()
	{
		initilazeVariable(); // calling variable
		actionsOnScene(); //  for scene actiona
		bg();  // background
		stove(); // stove main
		pan();   // pan for making macroni
		helptxt(); // help text making 
		milk(); // milk pack
		animatedmilk();// animation of milk
		milkinpan(); // in pan
		dhnyia(); // dhnyia pack 
		animateddhnyia();// animation of dhnyia
		dhnyiainpan();// in pan
		salt(); // salt
		animatedsalt();// animation of salt
		saltinpan();// in pan
		butter(); // butter on stove
		butterinpan();// butter in pan
		spoon(); // spoon for mixxing
		mixture();
		next();	// next button
		dialog();
	}
	
	private void initilazeVariable() {
		
	}
	/**
	 * Touch binding on action down and move keeps a drag's move events going to the sprite first
	 * touched, even when the finger runs ahead of it; the butter and spoon drags rely on this.
	 */
	private void actionsOnScene()
	{
		// for scene actions
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	// background
	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100,100, bgregion);
		this.attachChild(bg);
	}
		
	/**
	 * Shows the quit dialog by restoring the HUD overlay to full scale and spinning the panel
	 * twice (0 to 720 degrees) while it grows from 0 to 1 over 0.4 s.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),new RotationModifier(0.4f, 0, 720)));
	}

	/**
	 * The overlay sits on the HUD rather than the scene; the panel is its child and the buttons
	 * are the panel's children, so scaling the overlay to 0 hides the whole dialog.
	 */
	private void dialog() {
		transImgnew = activity
				.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		activity.getHud().attachChild(transImgnew);
		performActionOnSprite(transImgnew,"transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 4 });
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(15, 30, 70,70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2});
		dialog.setScale(0);
		
		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	
	
	

	/**
	 * The stove button is a child of the stove, so its position is relative to the stove; it
	 * pulses between scale 1 and 1.2, one second each way, until tapped.
	 */
	private void stove() {
		stove = activity.getAnimatedSprite(30, 55, 40, 30, region);
		stove.animate(new long[]{1}, new int[]{22});
		attachChild(stove);
		
		button = activity.getAnimatedSprite(14, 17.5f, 12, 8, region);
		button.animate(new long[]{1}, new int[]{11});
		stove.attachChild(button);
		button.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 1, 1.2f), new ScaleModifier(1, 1.2f, 1))));
		
		performActionOnSprite(button,"button");
		registerTouchArea(button);
	}
	private void pan() {
		pan = activity.getAnimatedSprite(25, 40, 50, 30, region);
		pan.animate(new long[]{1},new int[]{13});
		attachChild(pan);
	}
	private void milk() {
		milk = activity.getAnimatedSprite(-35, 20, 12, 25, region);
		milk.animate(new long[]{1},new int[]{8});
		attachChild(milk);
	}
	private void dhnyia() {
		dhnyia = activity.getAnimatedSprite(-35, 25, 7, 30, region);
		dhnyia.animate(new long[]{1},new int[]{7});
		attachChild(dhnyia);
	}
	/**
	 * Butter starts at x -35 like the other packs, but unlike milk, dhnyia and salt it is
	 * registered for touch, because the player drags it onto the pan.
	 */
	private void butter() {
		butter = activity.getAnimatedSprite(-35, 25, 15, 10, region);
		butter.animate(new long[]{1},new int[]{2});
		attachChild(butter);
		performActionOnSprite(butter,"butter");
		registerTouchArea(butter);
	}
	/**
	 * The in-pan sprites start at scale 0 and are grown or set to 1 by the pour steps; butterinpan
	 * has no frame set here, since its animation picks the frames.
	 */
	private void butterinpan() {
		butterinpan = activity.getAnimatedSprite(46, 48, 15, 5, region);
		attachChild(butterinpan);
		butterinpan.setScale(0);
	}
	private void salt() {
		salt = activity.getAnimatedSprite(-35, 19, 7, 22, region);
		salt.animate(new long[]{1},new int[]{19});
		attachChild(salt);
	}
	private void spoon() {
		spoon = activity.getAnimatedSprite(-35, 19, 10, 28, region);
		spoon.animate(new long[]{1},new int[]{21});
		attachChild(spoon);
		performActionOnSprite(spoon,"spoon");
		registerTouchArea(spoon);
	}
	private void milkinpan() {
		milkinpan = activity.getAnimatedSprite(37, 50, 25, 10, region);
		milkinpan.animate(new long[]{1},new int[]{9});
		attachChild(milkinpan);
		milkinpan.setScale(0);
	}
	private void dhnyiainpan() {
		dhnyiainpan = activity.getAnimatedSprite(45, 51, 10, 5, region);
		dhnyiainpan.animate(new long[]{1},new int[]{17});
		attachChild(dhnyiainpan);
		dhnyiainpan.setScale(0);
	}
	private void saltinpan() {
		saltinpan = activity.getAnimatedSprite(46, 49, 15, 5, region);
		saltinpan.animate(new long[]{1},new int[]{20});
		attachChild(saltinpan);
		saltinpan.setScale(0);
	}
	private void helptxt() {
		helptxt = activity.getAnimatedSprite(35, 10, 50, 20, region);
		helptxt.animate(new long[]{1},new int[]{10});
		attachChild(helptxt);
	}
	/**
	 * The pour sprites start invisible and are shown only when their animation begins, so the pack
	 * sprite carries the motion until then.
	 */
	private void animatedmilk() {
		animatedmilk = activity.getAnimatedSprite(48, 37, 5, 22, region);
		attachChild(animatedmilk);
		animatedmilk.setVisible(false);
	}
	private void animateddhnyia() {
		animateddhnyia = activity.getAnimatedSprite(51, 46, 5, 10, region);
		attachChild(animateddhnyia);
		animateddhnyia.setVisible(false);
	}
	private void animatedsalt() {
		animatedsalt = activity.getAnimatedSprite(51, 46, 5, 10, region);
		attachChild(animatedsalt);
		animatedsalt.setVisible(false);
	}
	/**
	 * Attached to the pan at a small offset, so the mixed result lies over the pan and moves with
	 * it.
	 */
	private void mixture() {
		mixture = activity.getAnimatedSprite(0, 0.5f, 50, 30, region);
		pan.attachChild(mixture);
		mixture.setVisible(false);
	}
	/**
	 * Hidden at scale 0 until the mixture animation ends; it swings between x 670 and 710 every
	 * 1.5 s.
	 */
	private void next() {
		next = activity.getAnimatedSprite(26, 80, 85, region);
		next.animate(new long[]{1},new int[]{26});
		attachChild(next);
		next.setScale(0);
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), new MoveXModifier(1.5f, 710, 670))));
		performActionOnSprite(next,"next");
		registerTouchArea(next);
	}
	

	/**
	 * Tags the sprite with the string that identifyClickButton and moveParticularSprite switch on.
	 * The sprite is attached to the scene only if it has no parent yet, so sprites already
	 * attached to the stove or the HUD keep that parent.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) 
	{
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(MacronimakeScene2.this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}
	
	
	/**
	 * Yes ends the process with System.exit; no collapses the overlay and the panel back to scale
	 * 0 and drops the panel's spin.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String distinguish) {
		if (distinguish.equals("transImgnew") ) {
			// taps on the dialog overlay itself are ignored
		} else if (distinguish.equals("yesButton")) {
			System.exit(0);
		} else if (distinguish.equals("noButton")) {
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else {
			// createScene must run on the rolling scene before setScene, so it is built before it
			// is shown.
			if(distinguish.equals("next"))
			{
				dhnyia.setScale(0);
				activity.macronirolling().createScene();
				SceneManager.getInstance().setScene(activity.macronirolling());
			}
		
			// The stove button starts the whole ingredient chain. Its touch area goes, so a second
			// tap cannot run the milk sequence again.
			if(distinguish.equals("button"))
			{
				unregisterTouchArea(button);
				button.clearEntityModifiers();
				button.animate(new long[]{1},new int[]{12});
				helptxt.setScale(0);
				// Milk slides to the x that getSize("w", 50) returns in 0.5 s, tilts to -90
				// degrees over 0.8 s, and only when the tilt ends does the pour play frames 23,
				// 24, 25, 25 for 3.6 s without looping.
				milk.registerEntityModifier(
						new SequenceEntityModifier(
								new MoveXModifier(0.5f, milk.getX(), activity.getSize("w", 50)),
								new RotationModifier(0.8f, 0, -90,new IEntityModifier.IEntityModifierListener() {
									
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier,
											IEntity pItem) {
										
									}
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier, IEntity pItem) {
										animatedmilk.setVisible(true);
										animatedmilk.animate(new long[]{1000,1000,800,800}, new int[]{23,24,25,25},false,new GameAnimationListioner("milk"));
									}
								})));
			
			}
				
		}
	}

	@Override
	public void stopDesireFunction(String distinguish) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
	}

	/**
	 * Both drags centre the sprite under the finger: a 20-wide sprite touched at x 100 is placed
	 * at x 90.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		
		if(currentObject.equals("butter"))
		{
			gameAnimatedSprite.setPosition(
					event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			// Dropping the butter on the pan hides the block and plays butterinpan frames 1 then 0
			// for 500 ms each; the "butter" listener then brings in the spoon.
			if(butter.collidesWith(pan))
			{
				butterinpan.setScale(1);
				butter.setScale(0);
				butterinpan.animate(new long[]{500,500},new int[]{1,0},false,new GameAnimationListioner("butter"));
			}
		}if(currentObject.equals("spoon"))
		{
			gameAnimatedSprite.setPosition(
					event.getX() - gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			// The spoon hides every in-pan ingredient and reveals the mixture, which plays frames
			// 4, 5, 5 for one second each; its touch area goes, so the mix cannot start twice.
			if(spoon.collidesWith(pan))
			{
				milkinpan.setScale(0);
				saltinpan.setScale(0);
				dhnyiainpan.setScale(0);
				butterinpan.setScale(0);
				mixture.setVisible(true);
				unregisterTouchArea(spoon);
				mixture.animate(new long[]{1000,1000,1000},new int[]{4,5,5},false,new GameAnimationListioner("mixture"));
				
			}
		}
	}
	/**
	 * One listener class serves every step, chosen by the id it is made with ("milk", "dhnyia",
	 * "salt", "butter", "mixture"); as an inner class it reaches the scene's sprites directly.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListioner(final String id) {
			this.spriteId = id;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			// The milk in the pan grows from 0 to 1 over 2 s while the pour plays, and the dhnyia
			// in the pan over 1 s; salt has no start action, so saltinpan appears at once when the
			// salt pour ends.
			if(spriteId.equals("milk"))
			milkinpan.registerEntityModifier(new ScaleModifier(2, 0, 1));
			if(spriteId.equals("dhnyia"))
				dhnyiainpan.registerEntityModifier(new ScaleModifier(1, 0, 1));

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if(spriteId.equals("mixture"))
			{
				next.setScale(1);
			}
			// The end of the milk pour hides the pack and the pour, then sends the dhnyia pack to
			// the same x, turns it upside down and shakes it 20 units down, up and down. Every
			// getY() here is read once, when the sequence is built, so the shake is around the
			// pack's starting y.
			if (spriteId.equals("milk")) {

				animatedmilk.setScale(0);
				milk.setScale(0);

				dhnyia.registerEntityModifier(
						new SequenceEntityModifier(
								new MoveXModifier(0.5f, dhnyia.getX(), activity.getSize("w", 50)),
								new RotationModifier(1f, 0, -180),
								new MoveYModifier(0.4f,dhnyia.getY(),dhnyia.getY()+ 20),
								new MoveYModifier(0.6f,dhnyia.getY()+ 20,dhnyia.getY()),
								new MoveYModifier(0.4f, dhnyia.getY(),dhnyia.getY()+ 20,new IEntityModifier.IEntityModifierListener() {
									
									// The dhnyia pour begins when the last downward shake starts,
									// not after it, so the pour and the shake overlap; its frames
									// 15, 16, 15 last 1.2 s in all.
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier,
											IEntity pItem) {
										animateddhnyia.setVisible(true);
										animateddhnyia.animate(new long[]{300,400,500}, new int[]{15,16,15},false,new GameAnimationListioner("dhnyia"));
										
									}
									
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier, IEntity pItem) {
										
									}
								})));
			}
			// Ends the dhnyia step the same way and starts the salt pack, whose move takes 1 s and
			// whose shake runs 0.3, 0.4 and 0.4 s.
			if (spriteId.equals("dhnyia")) {

				animateddhnyia.setScale(0);
				dhnyia.setScale(0);

				salt.registerEntityModifier(
						new SequenceEntityModifier(
								new MoveXModifier(1f, salt.getX(), activity.getSize("w", 50)),
								new RotationModifier(1f, 0, -180),
								new MoveYModifier(0.3f,salt.getY(),salt.getY()+ 20),
								new MoveYModifier(0.4f,salt.getY()+ 20,salt.getY()),
								new MoveYModifier(0.4f, salt.getY(),salt.getY()+ 20,new IEntityModifier.IEntityModifierListener() {
									
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier,
											IEntity pItem) {
										animatedsalt.setVisible(true);
										animatedsalt.animate(new long[]{300,400,400}, new int[]{18,18,18},false,new GameAnimationListioner("salt"));
										
									}
									
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier, IEntity pItem) {
										
									}
								})));
			}
			// After the salt pour the butter only slides over to the pan's x; dropping it on the
			// pan is left to the player's drag.
			if (spriteId.equals("salt")) {

				saltinpan.setScale(1);
				salt.setScale(0);
				animatedsalt.setScale(0);

				butter.registerEntityModifier(
						new SequenceEntityModifier(
								new MoveXModifier(1f, butter.getX(), activity.getSize("w", 50))));
			}
			// Slides the spoon to the x that getSize("w", 55) returns, a little right of where the
			// packs stopped; mixing is then up to the drag in moveParticularSprite.
			if (spriteId.equals("butter")) {

				
				spoon.registerEntityModifier(
						new MoveXModifier(1f, spoon.getX(), activity.getSize("w",55)));
			}
		}
		
	}
}
