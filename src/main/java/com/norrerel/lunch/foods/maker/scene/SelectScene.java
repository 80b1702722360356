/*
 * Builds the selection screen: a background, two pulsing food icons and a hidden exit dialog, then
 * routes taps on them. createResource must run before createScene, because it fills in the
 * activity and the texture regions that every builder reads. Each tappable sprite gets a string
 * tag and this scene as its click handler, so identifyClickButton uses the tag to decide whether
 * to switch scene, exit the process or hide the dialog. appearDialog and the no button show and
 * hide the dialog by scaling it.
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

public class SelectScene extends Scene implements SpriteClickHandler {

	/**
	 * Tiles used from this region: 0 for the background, 1 for the macaroni icon and 2 for the
	 * salad icon, as the animate calls below pick them.
	 */
	private TiledTextureRegion menuScreenRegion;
	/**
	 * Region taken from the activity: tile 4 is the overlay, 2 the dialog panel, and 3 and 0 the
	 * yes and no buttons.
	 */
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite menubg, saladicon, macroni;
	private GameAnimatedSprite yesButton, noButton, transImgnew, dialog;
	private MainActivity activity;

	private SelectScene instance;

	/**
	 * Returns null until createResource has run.
	 */
	public SelectScene getMenuSceneInstance() {
		return instance;
	}

	public ResourcesManager getResourcesManagerInstance() {
		return ResourcesManager.getInstance();
	}

	public void createResource() {
		instance = this;
		activity = MainActivity.getInstance();
		menuScreenRegion = getResourcesManagerInstance().getAnimatedRegion(
				"gfx/selectscene/", "select_scene.xml", new int[] { 0 },
				3);

		dialogRegion = activity.getDialogResource();
	}

	/**
	 * Order matters: children draw in attach order, so the dialog built last covers the icons, and
	 * its touch areas are registered after theirs.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		menuBg();
		saladicon();
		macroni();
		dialog();
		activity.admobInterstial();

	}

	private void initilazeVariable() {

	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal checks the most recently registered touch area first, so the
		// dialog buttons win over the icons beneath them. Binding on action down keeps move and up
		// events going to the area that took the down.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	private void menuBg() {
		menubg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(menubg);
		// One frame with one index pins the sprite to tile 0; the 1 ms duration has no visible
		// effect with a single frame.
		menubg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * The overlay jumps to full size, while the panel grows from scale 0 to 1 and spins 720
	 * degrees (two turns) over 0.4 s. Clearing modifiers first keeps an earlier animation from
	 * competing with this one.
	 */
	public void appearDialog() {

		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		transImgnew.setScale(1.0f);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	/**
	 * The overlay and panel start at scale 0, and the panel and buttons are descendants of the
	 * overlay, so the whole dialog stays invisible until appearDialog runs.
	 */
	private void dialog() {

		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 4 });
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		// Attaching to the panel before performActionOnSprite matters: that method attaches only
		// parentless sprites, so the button stays inside the dialog rather than on the scene.
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void saladicon() {
		// Not attached here; performActionOnSprite attaches it because it has no parent yet.
		saladicon = activity.getAnimatedSprite(2, 5, 30, menuScreenRegion);
		saladicon.animate(new long[] { 1 }, new int[] { 2 });
		// Endless pulse: scale 1 to 1.2 in 1.9 s and back again, a 3.8 s cycle; macroni uses 1.7 s
		// halves, a 3.4 s cycle.
		saladicon.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(1.9f, 1, 1.2f), new ScaleModifier(
								1.9f, 1.2f, 1))));

		performActionOnSprite(saladicon, "saladicon");
		registerTouchArea(saladicon);
	}

	private void macroni() {
		macroni = activity.getAnimatedSprite(1, 55, 30, menuScreenRegion);
		attachChild(macroni);
		macroni.animate(new long[] { 1 }, new int[] { 1 });
		macroni.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(1.7f, 1, 1.2f), new ScaleModifier(
								1.7f, 1.2f, 1))));

		performActionOnSprite(macroni, "macroni");
		registerTouchArea(macroni);
	}

	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		// The tag given here is the string identifyClickButton compares against.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void moveNextScene() {
		// This scene is cleared through SceneManager before the washing scene is built and shown.
		SceneManager.getInstance().clearCurrentScene(this);
		activity.getwashingscene().createScene();
		SceneManager.getInstance().setScene(activity.getwashingscene());
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		if (currentObject.equals("transImgnew")) {

		} else if (currentObject.equals("yesButton")) {

			// The yes button ends the whole process.
			System.exit(0);

		} else if (currentObject.equals("noButton")) {
			// Reverses appearDialog by scaling back to 0; the touch areas stay registered.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} else {
			if (currentObject.equals("saladicon")) {
				// Stops the pulse and restores the rest scale, so the icon is not left frozen
				// mid-pulse.
				saladicon.clearEntityModifiers();
				saladicon.setScale(1);
				moveNextScene();
			}
			// Unlike the salad branch, this one switches scene without calling clearCurrentScene.
			if (currentObject.equals("macroni")) {
				activity.makMacronimakeScene().createScene();
				SceneManager.getInstance().setScene(
						activity.makMacronimakeScene());
			}

		}

	}

	/**
	 * Release and drag events are ignored on this screen.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {

	}

}
