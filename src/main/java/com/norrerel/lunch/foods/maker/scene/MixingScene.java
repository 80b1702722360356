/*
 * Runs the mixing step as a chain of drags. Dropping the flour bowl on the plate shows the first
 * flour layer and unlocks the glass. Dropping the glass on the plate swaps in the second layer and
 * shows the spoon. Rubbing the spoon over that layer fades it while the third and fourth layers
 * appear, and then the next arrow starts to sway and leads to the making scene. Each stage unlocks
 * the following one by registering its touch area or starting its pulse, and sprites not yet in
 * play are kept at scale 0 rather than detached. createResource must run before createScene, which
 * attaches sprites in drawing order with the background first.
 */
package com.norrerel.lunch.foods.maker.scene;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class MixingScene extends Scene implements SpriteClickHandler{

	TiledTextureRegion region;
	TextureRegion bgregion;
	MixingScene instance;
	MainActivity activity;
	GameSprite bg;
	private GameAnimatedSprite flour2;
	private GameAnimatedSprite flour3;
	private GameAnimatedSprite flour4;
	private GameAnimatedSprite spoon;
	private GameAnimatedSprite plate;
	private GameAnimatedSprite flour_bowl;
	private GameAnimatedSprite glass;
	private GameAnimatedSprite flour;
	private GameAnimatedSprite next;
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		// One tiled region holds every item; the index given to each animate call below picks the
		// tile.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/mixing_scene/", "mix_items.xml",new int[1],31);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/mixing_scene/bg.png");
	}
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		flourbowl();
		glass();
		plate();
		// Must follow plate(): the four flour layers are attached to the plate, so they move and
		// scale with it.
		flour();
		spoon();
		next();
		activity.admobInterstial();
	}
	
	/** Initilazing variable */
	private void initilazeVariable() {
		
	}
	
	/** method perform option on scene*/
	private void actionsOnScene(){
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		// Binding on down and move keeps a drag going to the same touch area even when the finger
		// slips off the sprite.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg(){
		bg = activity.getSimpleSprite(0, 0,100, 100,bgregion);
		this.attachChild(bg);
	}
	private void flourbowl(){
		flour_bowl = activity.getAnimatedSprite(65, 58, 18, 12, region);
		// A single 1 ms frame on tile 0 just pins the sprite to that tile; every item here uses
		// the same pattern.
		flour_bowl.animate(new long[]{1L},new int[]{0});
		this.attachChild(flour_bowl);
		
		performActionOnSprite(flour_bowl,"flour_bowl");
		this.registerTouchArea(flour_bowl);
		// Pulses from 1.0 to 1.2 and back, 2 s each way, forever, as a hint; the first drag clears
		// it.
		flour_bowl.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1.0f, 1.2f),new ScaleModifier(2, 1.2f, 1.0f))));
		
	}
	private void glass(){
		glass = activity.getAnimatedSprite(68, 25, 13, 26, region);
		glass.animate(new long[]{1L},new int[]{11});
		this.attachChild(glass);
		
		// The glass gets its handler now, but it has no touch area until the bowl reaches the
		// plate.
		performActionOnSprite(glass,"glass");
	}
	private void plate(){
		plate = activity.getAnimatedSprite(22, 9, 10.5f, region);
		plate.animate(new long[]{1L},new int[]{22});
		this.attachChild(plate);
	}
	private void flour(){
		
		flour = activity.getAnimatedSprite(7, 3, 3, region);
		flour.animate(new long[]{1L},new int[]{7});
		plate.attachChild(flour);
		// Each layer starts at scale 0, so it stays invisible until a drop step sets it to 1.
		flour.setScale(0f);
		flour2 = activity.getAnimatedSprite(8, 3, 3, region);
		flour2.animate(new long[]{1L},new int[]{8});
		plate.attachChild(flour2);
		flour2.setScale(0f);
		flour3 = activity.getAnimatedSprite(9, 3, 5, region);
		flour3.animate(new long[]{1L},new int[]{9});
		plate.attachChild(flour3);
		flour3.setScale(0f);
		flour4 = activity.getAnimatedSprite(10, 3, 5, region);
		flour4.animate(new long[]{1L},new int[]{10});
		plate.attachChild(flour4);
		flour4.setScale(0f);
	}
	private void spoon(){
		spoon = activity.getAnimatedSprite(25,  35, 25, region);
		spoon.animate(new long[]{1L},new int[]{25});
		this.attachChild(spoon);
		// The spoon becomes a touch area while still hidden; the glass drop is what sets it to
		// scale 1.
		spoon.setScale(0f);
		
		performActionOnSprite(spoon,"spoon");
		this.registerTouchArea(spoon);
		
	}
	private void next(){
		next = activity.getAnimatedSprite(80,  10, 11, 14, region);
		next.animate(new long[]{1L},new int[]{30});
		this.attachChild(next);
		next.setScale(0f);
		// The arrow gets its handler here, but it only becomes touchable once the flour fade
		// finishes.
		performActionOnSprite(next,"next");
	}
	private void performActionOnSprite(GameAnimatedSprite sprite,String distinguish){
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if (!sprite.hasParent()) {
			this.attachChild(sprite);
		}
	}
	
	
	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// Only the next arrow acts. The current scene is cleared first, then the making scene is
		// built, and only then is it made current, so it is complete when shown.
		if (currentObject.equals("next")) {
			SceneManager.getInstance().clearCurrentScene(this);
			activity.getMakingScene().createScene();
			SceneManager.getInstance().setScene(activity.getMakingScene());
		}
	}

	@Override
	public void stopDesireFunction(String currentObject) {
		
		
	}
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gsprite,String currentObject) {
		
		
	}
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gsprite, String currentObject) {
		if (currentObject.equals("flour_bowl")) {
			flour_bowl.clearEntityModifiers();
			// Centres the sprite under the finger: for a 100-wide sprite and a touch at x 300, x
			// becomes 250.
			gsprite.setPosition(event.getX()-gsprite.getWidth()/2, event.getY()-gsprite.getHeight()/2);
			if (flour_bowl.getScaleX() > 0 && flour_bowl.collidesWith(plate)) {
				// Scale 0 hides the bowl; it stays registered as a touch area, and further moves
				// of the same drag no longer act.
				flour_bowl.setScale(0f);
				flour.setScale(1f);
				this.registerTouchArea(glass);
				glass.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1.0f, 1.2f),new ScaleModifier(2, 1.2f, 1.0f))));
			}
		}
		if (currentObject.equals("glass")) {
			glass.clearEntityModifiers();
			gsprite.setPosition(event.getX()-gsprite.getWidth()/2, event.getY()-gsprite.getHeight()/2);
			// The same one-shot guard as the bowl uses: once the glass scale is 0, later
			// collisions are ignored.
			if (glass.getScaleX() > 0 && glass.collidesWith(plate)) {
				glass.setScale(0f);
				// Swaps the first flour layer for the second; the spoon appears with a slower
				// pulse of 2.5 s each way.
				flour.setScale(0f);
				flour2.setScale(1f);
				spoon.setScale(1f);
				
				spoon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2.5f, 1.0f, 1.2f),new ScaleModifier(2.5f, 1.2f, 1.0f))));
			}
		}
		if (currentObject.equals("spoon")) {
			gsprite.setPosition(event.getX()-gsprite.getWidth()/2, event.getY()-gsprite.getHeight()/2);
			// Only the first move event while overlapping registers the fade on flour2; while the
			// fade is registered, and once it has shown flour3, further moves no longer act.
			if (spoon.collidesWith(flour2) && flour2.getEntityModifierCount() == 0 && flour3.getScaleX() == 0) {
				// Fades flour2 from opaque to clear over 3.5 s, and flour3 appears the moment the
				// fade starts.
				flour2.registerEntityModifier(new AlphaModifier(3.5f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						flour3.setScale(1f);
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// When the fade ends, the last layer appears and the spoon is taken out of
						// play. The arrow then sways between x 670 and 710, 1.5 s each way, and
						// becomes touchable.
						flour4.setScale(1f);
						spoon.clearEntityModifiers();
						unregisterTouchArea(spoon);
						spoon.setScale(0f);
						next.setScale(1f);
						
						next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), new MoveXModifier(1.5f, 710, 670))));
						
						registerTouchArea(next);
					}
				}));
			}
		}
		
	}
}
