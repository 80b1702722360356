/*
 * Walks the macaroni scenes one at a time: each test builds a scene with show, plays it with taps,
 * drags and clock time, and reads sprites of the current scene by field name. Each test ends by
 * tapping next into the following scene.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norrerel.lunch.foods.maker.scene.MacroniDecorationScene;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;

import java.util.List;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;

public class MacaroniTest extends GameHarness {

	@Before
	public void reachMenu() {
		idle(2);
	}

	private AnimatedSprite sprite(String name) {
		return field(name);
	}

	private Shape shape(String name) {
		return field(name);
	}

	@Test
	public void macaroniOneAddsOilMacaroniAndSaltByThemselves() {
		show(activity.makMacronimakeScene());
		tap("button");
		// The tap alone turns the stove button to frame 12; the oil and the macaroni then arrive
		// with time only, and next waits for the salt at about nine seconds.
		assertEquals(12, frame("button"));
		idle(6);
		assertEquals(1, scale("oilinpan"), 0);
		assertEquals(1, scale("macroniinpan"), 0);
		assertEquals(0, scale("next"), 0);
		idle(3);
		assertEquals(1, scale("saltinbowl"), 0);
		assertEquals(1, scale("next"), 0);
		tap("next");
		assertSame(activity.makMacronimakeScene2(), current());
	}

	@Test
	public void macaroniTwoAddsMilkCorianderSaltThenButterAndSpoon() {
		show(activity.makMacronimakeScene2());
		tap("button");
		idle(15);
		assertEquals(1, scale("saltinpan"), 0);
		assertEquals(1, scale("dhnyiainpan"), 0);
		// A second tap on the stove pours no more milk.
		tap("button");
		idle(1.5f);
		assertEquals(1, scale("milkinpan"), 0);
		drag("butter", shape("pan"));
		assertEquals(0, scale("butter"), 0);
		assertEquals(1, scale("butterinpan"), 0);
		idle(2.5f);
		// After 2.5 s the spoon stirs: the mixture shows and the milk hides, but next shows only
		// 3.5 s later.
		drag("spoon", shape("pan"));
		assertTrue(sprite("mixture").isVisible());
		assertEquals(0, scale("milkinpan"), 0);
		assertEquals(0, scale("next"), 0);
		idle(3.5f);
		assertEquals(1, scale("next"), 0);
		tap("next");
		assertSame(activity.macronirolling(), current());
	}

	@Test
	public void rollingCutsTheDoughFriesAndStirsIt() {
		show(activity.macronirolling());
		// The test waits 3.2 s before the drag, then ten seconds for the cutter to hide, the stove
		// to show and the plated macaroni to appear.
		idle(3.2f);
		drag("macroni", shape("cutter"));
		idle(10);
		assertEquals(0, scale("cutter"), 0);
		assertEquals(1, scale("stove"), 0);
		assertTrue(sprite("macroniinplate").isVisible());
		tap("onbutton");
		// With the stove on at frame 15, the plated macaroni dropped on the oil shrink to 0.7 and
		// the spoon shows; stirring brings the mixture and next.
		assertEquals(15, frame("onbutton"));
		drag("macroniinplate", shape("oilinpan"));
		assertEquals(0.7f, scale("macroniinplate"), 0);
		assertEquals(1, scale("spoon"), 0);
		drag("spoon", shape("oilinpan"));
		idle(1);
		assertTrue(sprite("mixture").isVisible());
		assertEquals(1, scale("next"), 0);
		tap("next");
		assertSame(activity.macronisauce(), current());
	}

	@Test
	public void sauceBowlDraggedRightPoursTheSauce() {
		show(activity.macronisauce());
		// "next" sits at the right edge: far enough right for the pour.
		drag("saucebowl", shape("next"));
		assertEquals(0, scale("saucebowl"), 0);
		assertEquals(0, scale("next"), 0);
		idle(2.5f);
		assertTrue(sprite("sauce").isVisible());
		assertEquals(1, scale("next"), 0);
		tap("next");
		assertSame(activity.macroniovan(), current());
	}

	@Test
	public void bowlDraggedOntoTheOvenClosesTheDoor() {
		show(activity.macroniovan());
		drag("macronibowl", shape("ovan"));
		// Once the bowl is in, the oven cover shows and the bowl leaves the touch areas, so it
		// cannot be dragged again.
		assertEquals(1, scale("ovancovr"), 0);
		assertFalse(current().getTouchAreas().contains(sprite("macronibowl")));
		tap("next");
		assertSame(activity.macroniinplate(), current());
	}

	@Test
	public void spoonScoopsFromTheBowlAndServesOnThePlate() {
		show(activity.macroniinplate());
		drag("spoon", shape("macronibowl"));
		// Scooping turns the spoon to frame 10 and hides the bowl; serving shows the dish at frame
		// 8 and turns the spoon to frame 9.
		assertEquals(10, frame("spoon"));
		assertEquals(0, scale("macronibowl"), 0);
		drag("spoon", shape("plate"));
		assertTrue(sprite("macroniinplate").isVisible());
		assertEquals(8, frame("macroniinplate"));
		assertEquals(9, frame("spoon"));
		tap("next");
		assertSame(activity.getDecorationScene(), current());
	}

	@Test
	public void emptySpoonServesNothing() {
		show(activity.macroniinplate());
		// Up, over and down onto the plate, clear of the bowl.
		float[] from = centre(shape("spoon")), plate = centre(shape("plate"));
		path(from, new float[] {from[0], 60}, new float[] {plate[0], 60}, plate);
		// Without a scoop nothing is served: the plate stays empty, next stays hidden and the bowl
		// keeps its scale.
		assertFalse(sprite("macroniinplate").isVisible());
		assertEquals(0, scale("next"), 0);
		assertEquals(1, scale("macronibowl"), 0);
	}

	@Test
	public void decorationPanelsChangeThePictureAndTheBasketTakesItems() {
		MacroniDecorationScene scene = show(activity.getDecorationScene());
		tap("btn_bg");
		// Each panel button opens its holder, and an icon closes it after acting: bg_icon3 sets
		// background frame 2 and hides bg.
		assertEquals(1, scale("itemholder1"), 0);
		tap("bg_icon3");
		assertEquals(2, frame("background"));
		assertEquals(0, this.<Shape>field("bg").getScaleX(), 0);
		assertEquals(0, scale("itemholder1"), 0);
		tap("btn_plates");
		tap("plate_icon4");
		assertEquals(42, frame("plate"));
		tap("btn_drinks");
		assertEquals(1, scale("itemholder2"), 0);
		tap("drink_icon2");
		tap("btn_diping");
		tap("diping_icon1");
		List<GameAnimatedSprite> placed = field("placedItems");
		assertEquals(2, placed.size());
		assertEquals(13, placed.get(0).getCurrentTileIndex());
		path(centre(placed.get(0)), centre(shape("basket")));
		assertFalse(placed.get(0).isVisible());
		assertTrue(placed.get(1).isVisible());
		tap("next");
		// next swaps the panel buttons for eat, save, share and more, and removes the remaining
		// pieces from the touch areas.
		assertEquals(0, scale("btn_bg"), 0);
		for (String button : new String[] {"eatbtn", "capturebtn", "sharebtn", "morebtn"}) {
			assertEquals(1, scale(button), 0);
		}
		assertFalse(scene.getTouchAreas().contains(placed.get(1)));
	}

	@Test
	public void backInTheDecorationSceneAndYesGoBackToTheMenu() {
		show(activity.getDecorationScene());
		back();
		assertEquals(1, scale("dialog"), 0);
		tap("yesButton");
		idle(0.1f);
		// Yes leads back to the menu in both the scene manager and the engine, empties the HUD and
		// hides the eat view.
		assertSame(activity.getMenuScene(), current());
		assertSame(activity.getMenuScene(), activity.getEngine().getScene());
		assertEquals(0, activity.getHud().getChildCount());
		assertEquals(View.INVISIBLE, activity.getViewForEat().getVisibility());
	}
}
