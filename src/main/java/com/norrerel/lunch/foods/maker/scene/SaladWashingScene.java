/*
 * Builds the washing step and drives it through timed hints and taps. The first hand hint slides
 * right, and when it stops, the salad becomes tappable. Tapping the salad slides it into the basin
 * and unlocks the tap, showing a second hint. Tapping the tap shows the running water, the basin
 * water and the next arrow, which switches to the mixing scene. A hidden overlay holding a dialog
 * and yes/no buttons is attached last, so it draws over the rest; appearDialog shows it. Taps
 * arrive in stopDesireFunction and drags in moveParticularSprite, and the two are told apart by
 * the string each sprite is tagged with in performActionOnSprite.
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
 * Washing step: a hand hint leads the salad into the basin, tapping the tap starts the water, and
 * next leads to the mixing scene; a yes/no dialog can also be shown to quit the app.
 */
public class SaladWashingScene extends Scene implements SpriteClickHandler {

	MainActivity activity;
	GameSprite bg;
	TextureRegion bgregion;
	SaladWashingScene instance;
	TiledTextureRegion region;
	/**
	 * Ten flags, all set back to false by initilazeVariable each time createScene runs.
	 */
	public boolean[] array;
	private GameAnimatedSprite basen;
	private GameAnimatedSprite tab;
	private GameAnimatedSprite basket;
	private GameAnimatedSprite washer;
	private GameAnimatedSprite salad;
	private GameAnimatedSprite animatedwater;
	private GameAnimatedSprite innerwater;
	private GameAnimatedSprite trans1;
	private GameAnimatedSprite trans2;
	private GameAnimatedSprite basket2;
	private GameAnimatedSprite hand;
	private GameAnimatedSprite hand2;
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite next;
	TiledTextureRegion animationregion;
	private TiledTextureRegion dialogRegion;

	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		region = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/washingscene/", "washing_scene.xml", new int[1], 21);
		animationregion = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/macroni_decoration/", "animation.xml", new int[1], 18);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,
				"gfx/washingscene/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		basen();
		tab();
		basket();
		animatedwater();
		salad();
		hand();
		transpernt();
		next();
		// Runs last, so the overlay and its children are attached after every other sprite and
		// draw over them.
		dialog();
		activity.admobInterstial();
	}

	/** Initilazing variable */
	private void initilazeVariable() {
		// A new array on every build, so a rebuilt scene starts with all ten flags false.
		array = new boolean[10];
		for (int i = 0; i < 10; i++) {
			array[i] = false;
		}
	}

	/** method perform option on scene */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		this.attachChild(bg);
	}

	/**
	 * Shows the overlay at once and spins the dialog in. Over 0.4 s it grows from scale 0 to 1
	 * while turning two full circles (0 to 720 degrees).
	 */
	public void appearDialog() {
		this.registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1f);
		// Clearing first keeps a second call from running two spins on the dialog at once.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));

	}

	private void dialog() {
		// The overlay covers the same 0, 0, 100, 100 area as the background and uses dialog tile
		// 4. Its scale of 0 hides the dialog and buttons along with it.
		transImgnew = activity
				.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(transImgnew, "transImgnew");
		this.registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1L }, new int[] { 4 });
		transImgnew.setScale(0f);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		// The dialog is a child of the overlay and the buttons are children of the dialog, so
		// scaling the overlay or the dialog shows or hides the whole group.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1L }, new int[] { 2 });
		dialog.setScale(0f);

		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		// The buttons (yes on tile 3, no on tile 0) are touch areas from the start, even while
		// hidden.
		this.registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1L }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		this.registerTouchArea(noButton);
		noButton.animate(new long[] { 1L }, new int[] { 0 });
	}

	private void basen() {
		basen = activity.getAnimatedSprite(55, 48, 38, 30, region);
		basen.animate(new long[] { 1L }, new int[] { 0 });
		this.attachChild(basen);
	}

	private void tab() {
		tab = activity.getAnimatedSprite(77, 32, 20, 35, region);
		tab.animate(new long[] { 1L }, new int[] { 11 });
		this.attachChild(tab);

		performActionOnSprite(tab, "tab");
	}

	private void basket() {
		basket = activity.getAnimatedSprite(0, 45, 25, 35, region);
		basket.animate(new long[] { 1L }, new int[] { 1 });
		this.attachChild(basket);

		// A second basket on the same spot with tile 2, attached after the first so it draws above
		// it.
		basket2 = activity.getAnimatedSprite(0, 45, 25, 35, region);
		basket2.animate(new long[] { 1L }, new int[] { 2 });
		this.attachChild(basket2);
	}

	private void salad() {
		salad = activity.getAnimatedSprite(0, 48, 25, 32, region);
		salad.animate(new long[] { 1L }, new int[] { 5 });
		this.attachChild(salad);

		// The salad gets its handler now, but it has no touch area until the first hand hint
		// finishes.
		performActionOnSprite(salad, "salad");

	}

	private void hand() {

		hand = activity.getAnimatedSprite(15, 45, 15, 30, region);
		hand.animate(new long[] { 1L }, new int[] { 4 });
		this.attachChild(hand);
		// Slides the hand from its start x to getSize("w", 65) over 1.5 s. When it stops, the hand
		// hides and the salad becomes tappable, so the salad cannot be tapped before the hint
		// ends.
		hand.registerEntityModifier(new MoveXModifier(1.5f, hand.getX(),
				activity.getSize("w", 65),new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						hand.setScale(0);
						registerTouchArea(salad);
					}
				}));

		hand2 = activity.getAnimatedSprite(78, 22, 13, 20, region);
		hand2.animate(new long[] { 1L }, new int[] { 3 });
		this.attachChild(hand2);
		// This second hint, over the tap, stays hidden until the salad has reached the basin.
		hand2.setScale(0);
	}

	private void animatedwater() {
		animatedwater = activity.getAnimatedSprite(76, 38, 3, 25, region);
		// Loops tiles 14, 15, 16, 16 at 600 ms each, so one cycle lasts 2.4 s with tile 16 held
		// for 1.2 s. It keeps running while hidden at scale 0.
		animatedwater.animate(new long[] { 600, 600, 600, 600 }, new int[] { 14,
				15, 16, 16 });
		this.attachChild(animatedwater);
		animatedwater.setScale(0);

		innerwater = activity.getAnimatedSprite(55, 52, 36, 22, region);
		// Tiles 17 and 18 are each held for 2.4 s, as two 1200 ms frames in a row.
		innerwater.animate(new long[] { 1200, 1200, 1200, 1200 }, new int[] {
				17, 17, 18, 18 }, new GameAnimationListioner("salad"));
		this.attachChild(innerwater);
		innerwater.setScale(0);
	}

	private void transpernt() {
		trans1 = activity.getAnimatedSprite(65, 69, 7, 4, region);
		trans1.animate(new long[] { 1L }, new int[] { 20 });
		this.attachChild(trans1);
		// Alpha 0 hides these while collidesWith can still test them, so they act as unseen
		// targets for the washer drag.
		trans1.setAlpha(0);

		trans2 = activity.getAnimatedSprite(73, 66, 5, 3, region);
		trans2.animate(new long[] { 1L }, new int[] { 20 });
		this.attachChild(trans2);
		trans2.setAlpha(0);
	}

	private void next() {
		next = activity.getAnimatedSprite(20, 80, 85,region);
		next.animate(new long[] { 1L }, new int[] { 20 });
		this.attachChild(next);
		// The same sway as the arrow in the mixing scene, between x 670 and 710; it is touchable
		// from the start but hidden at scale 0.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670,
				710), new MoveXModifier(1.5f, 710, 670))));
		performActionOnSprite(next, "next");
		this.registerTouchArea(next);
		next.setScale(0);
	}

	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent()) {
			this.attachChild(sprite);
		}
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// Leads on to the mixing scene: clear this one, build the next, then make it current.
		if (currentObject.equals("next")) {
			SceneManager.getInstance().clearCurrentScene(this);
			activity.getMixingScene().createScene();
			SceneManager.getInstance().setScene(activity.getMixingScene());
		}
	}

	@Override
	public void stopDesireFunction(String currentObject) {
		// Touches on the overlay itself fall through with no effect, so touching the overlay
		// outside the buttons does nothing.
		if (!currentObject.equals("transImgnew")) {
			if (currentObject.equals("yesButton")) {
				// Yes ends the whole process at once with status 0.
				System.exit(0);
			} else if (currentObject.equals("noButton")) {
				// No hides the overlay, and its children with it. It also sets the dialog back to
				// scale 0, so the next appearDialog spins it in from zero.
				transImgnew.setScale(0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			} else if (currentObject.equals("salad")) {
				// Unregistered first, so a second tap cannot start another slide while this one
				// runs.
				this.unregisterTouchArea(salad);
				salad.registerEntityModifier(new MoveXModifier(1.5f, salad.getX(),
						activity.getSize("w", 65),new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							
								// After the slide, the salad snaps to a fixed basin position at
								// scale 1.03, then the tap is unlocked and its hint shown.
								salad.setPosition(activity.getSize("w", 63),activity.getSize("h", 47));
								salad.setScale(1.03f);
								registerTouchArea(tab);
								hand2.setScale(1);
							}
						}));
			}
			// Kept apart from the chain above; "tab" matches none of its branches, so only this
			// block runs for the tap.
			if (currentObject.equals("tab")) {
				// Unregistering makes the tap act once. Tile 10 shows it turned on, both water
				// sprites and the arrow appear, and the hint hides.
				this.unregisterTouchArea(tab);
				tab.animate(new long[] { 1 }, new int[] { 10 });
				animatedwater.setScale(1);
				innerwater.setScale(1);
				next.setScale(1);
				hand2.setScale(0);
			}
		}

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gsprite,
			String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gsprite, String currentObject) {
		if (currentObject.equals("washer")) {
			// Centres the dragged sprite under the finger, as in the other drag handlers.
			gsprite.setPosition(event.getX() - gsprite.getWidth() / 2, event
					.getY()
					- gsprite.getHeight() / 2);
			if (washer.collidesWith(trans1)) {
				// Plays salad tiles 5, 6, 6 once (false means no loop), taking 1100 + 1200 + 700 =
				// 3000 ms; when it ends, the listener shows the arrow.
				salad.animate(new long[] { 1100, 1200, 700 }, new int[] { 5,6,6 },
						false, new GameAnimationListioner("salad"));
			}
			washer.collidesWith(trans2);
		}
	}

	/**
	 * Reacts only when an animation finishes, and only for the id "salad", by showing the next
	 * arrow; its other callbacks do nothing.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		private String spriteId;

		public GameAnimationListioner(String spriteId) {
			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {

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
			if (spriteId.equals("salad")) {
				next.setScale(1f);
			}
		}
	}

}
