/*
 * Checks rules that hold across the game: cutting animated regions from an XML list, sizes as
 * shares of the 800x480 design screen, and which scenes answer back with their dialog.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.norrerel.lunch.foods.maker.manager.ResourcesManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class RulesTest extends GameHarness {

	@Test
	public void animatedRegionsTakeListedEntriesOrTheFirstLimitOnes() {
		ResourcesManager resources = ResourcesManager.getInstance();
		// With limit 5 the region takes the first five entries; with limit 0 it takes only the
		// listed entries 3 and 1, in that order, so picked tile 0 matches all tile 3.
		TiledTextureRegion all = resources.getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[] { 4 }, 5);
		TiledTextureRegion picked = resources.getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[] { 3, 1 }, 0);
		assertEquals(5, all.getTileCount());
		assertEquals(2, picked.getTileCount());
		assertEquals(all.getWidth(3), picked.getWidth(0), 0);
		assertEquals(all.getHeight(1), picked.getHeight(1), 0);
		// A missing XML ends in a NullPointerException.
		assertThrows(NullPointerException.class,
				() -> resources.getAnimatedRegion("gfx/missing/", "missing.xml", new int[1], 2));
	}

	@Test
	public void sizesArePercentagesOfTheDesignScreen() {
		// w takes a share of 800 and h of 480: 50 gives 400 and 240; x also uses 480, so 25 gives
		// 120.
		assertEquals(400, activity.getSize("w", 50), 0);
		assertEquals(240, activity.getSize("h", 50), 0);
		assertEquals(120, activity.getSize("x", 25), 0);
	}

	@Test
	public void theBackKeyOpensTheDialogOfTheSceneShown() {
		idle(2);
		Scene[] scenes = { activity.getselectscene(), activity.getwashingscene(), activity.getMakingScene(),
				activity.getMakingScene2(), activity.makMacronimakeScene(), activity.makMacronimakeScene2(),
				activity.macronirolling(), activity.macronisauce(), activity.macroniovan(),
				activity.macroniinplate(), activity.getDecorationScene() };
		for (Scene scene : scenes) {
			show(scene);
			back();
			assertEquals(scene.getClass().getSimpleName(), 1, ((AnimatedSprite) field(scene, "dialog")).getScaleX(), 0);
		}
		// back opens no dialog in the mixing scene, and it stays the current scene.
		show(activity.getMixingScene());
		back();
		assertSame(activity.getMixingScene(), current());
	}
}
