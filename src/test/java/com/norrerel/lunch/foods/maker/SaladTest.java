/*
 * Plays the salad from the select scene: washing, mixing, cutting the items in turn, then
 * decorating with pieces, toppings, plates and backgrounds. Each test checks touch areas, scales,
 * frames and where dragged items land.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class SaladTest extends GameHarness {

	private boolean touchable(String name) {
		// True when the named sprite of the current scene is registered as a touch area.
		return current().getTouchAreas().contains(field(name));
	}

	/** Takes the item to the board, picks up the knife and cuts once a frame, checking each. */
	private void cut(String item, int... frames) {
		tap(item);
		// The test waits 0.85 s for the item's move to the board before the knife is taken.
		idle(0.85f);
		tap("knife");
		for (int frame : frames) {
			// Each tap on knife2 moves the item one frame on, so frames lists every frame the item
			// must show, in order.
			tap("knife2");
			assertEquals(frame, frame(item));
		}
	}

	@Test
	public void saladIsWashedThenMixedFromTheSaladChoice() {
		idle(2);
		tap("playbutton");
		tap("saladicon");
		assertSame(activity.getwashingscene(), current());
		// The salad waits for the hint hand; the water tap waits for the salad.
		tap("salad");
		tap("tab");
		// After 1.5 s the hand has gone and the salad can be taken, while next is still hidden.
		idle(1.5f);
		assertEquals(0, scale("hand"), 0);
		assertEquals(0, scale("next"), 0);
		assertTrue(touchable("salad"));
		tap("salad");
		idle(1.6f);
		// After 1.6 s the salad sits at x 504 within half a pixel; the tap then starts the water
		// at frame 10 and shows next.
		assertEquals(504, this.<Shape>field("salad").getX(), 0.5f);
		tap("tab");
		assertEquals(10, frame("tab"));
		assertEquals(1, scale("animatedwater"), 0);
		assertEquals(1, scale("next"), 0);
		tap("next");
		assertSame(activity.getMixingScene(), current());

		// The glass cannot go before the flour.
		drag("glass", field("plate"));
		assertEquals(0, scale("flour2"), 0);
		drag("flour_bowl", field("plate"));
		assertEquals(1, scale("flour"), 0);
		// Only after the flour is the glass touchable; its drop swaps flour for flour2 and shows
		// the spoon.
		assertTrue(touchable("glass"));
		drag("glass", field("plate"));
		assertEquals(0, scale("flour"), 0);
		assertEquals(1, scale("flour2"), 0);
		assertTrue(scale("spoon") > 0);
		drag("spoon", field("flour2"));
		// Stirring ends in two steps: flour3 shows by 3.3 s, and by 3.6 s flour2 has faded to
		// alpha 0, flour4 shows and next appears.
		idle(3.3f);
		assertEquals(1, scale("flour3"), 0);
		assertEquals(0, scale("next"), 0);
		idle(0.3f);
		assertEquals(0, this.<Shape>field("flour2").getAlpha(), 0);
		assertEquals(1, scale("flour4"), 0);
		assertEquals(1, scale("next"), 0);
		// next is registered as a touch area exactly once, not once per step that shows it.
		assertEquals(1, Collections.frequency(current().getTouchAreas(), field("next")));
		tap("next");
		assertSame(activity.getMakingScene(), current());
	}

	@Test
	public void itemsAreCutInTurnOneFrameATapThenNextShowsDecoration() {
		Scene cutting = show(activity.getMakingScene());
		// Nothing moves before the hint ends, and only the pulsing item may be taken.
		tap("saladitem3");
		// After the hint saladitem3 is touchable, although tapping it early did nothing.
		idle(1.5f);
		assertTrue(touchable("saladitem3"));
		tap("saladitem2");
		idle(0.85f);
		assertEquals(10, frame("saladitem2"));
		cut("saladitem3", 20, 21, 22, 23, 24, 25);
		// The knife waits for the next item on the board.
		tap("knife");
		assertEquals(0, scale("knife2"), 0);
		cut("saladitem2", 11, 12, 13, 14);
		assertFalse(touchable("saladitem5"));
		cut("saladitem4", 41, 42, 43, 44, 45);
		// saladitem5 becomes touchable only after saladitem4 is cut, and 0.6 s later saladitem4
		// has moved to x 750.
		assertTrue(touchable("saladitem5"));
		assertEquals(0, scale("knife2"), 0);
		idle(0.6f);
		assertEquals(750, this.<Shape>field("saladitem4").getX(), 0);
		cut("saladitem5", 28, 29, 30, 31);
		cut("saladitem6", 35, 36, 37, 38);
		cut("saladitem7", 6);
		// next shows only after the last item, saladitem1, has had its three cuts.
		assertEquals(0, scale("next"), 0);
		cut("saladitem1", 66, 67, 68);
		assertEquals(1, scale("next"), 0);
		tap("next");
		assertSame(activity.getMakingScene2(), current());
		assertEquals(0, GameHarness.<Shape>field(cutting, "bowl").getScaleX(), 0);
	}

	@Test
	public void decorationPlacesPiecesToppingsPlateAndBackground() {
		Scene scene = show(activity.getMakingScene2());
		tap("salad4");
		List<AnimatedSprite> placed = field("placedItems");
		AnimatedSprite piece = placed.get(0);
		// A piece tapped in the container joins placedItems at frame 50 and becomes touchable;
		// dragging it to (600, 300) puts its centre there.
		assertEquals(50, piece.getCurrentTileIndex());
		assertTrue(scene.getTouchAreas().contains(piece));
		path(centre(piece), new float[] {600, 300});
		assertEquals(600, centre(piece)[0], 0.5f);
		assertEquals(300, centre(piece)[1], 0.5f);

		tap("next");
		// next closes the container and takes the pieces out of the touch areas, while toppings
		// added afterwards are touchable.
		assertEquals(0, scale("container"), 0);
		assertFalse(scene.getTouchAreas().contains(piece));
		tap("btn_toping");
		assertEquals(1, scale("itemholder1"), 0);
		tap("toping_icon3");
		assertEquals(0, scale("itemholder1"), 0);
		AnimatedSprite topping = placed.get(1);
		assertEquals(35, topping.getCurrentTileIndex());
		assertTrue(scene.getTouchAreas().contains(topping));

		tap("btn_plates");
		assertEquals(1, scale("itemholder3"), 0);
		tap("plate_icon3");
		assertEquals(30, frame("plate"));
		assertEquals(0, scale("itemholder3"), 0);

		tap("btn_sauce");
		assertEquals(1, scale("itemholder2"), 0);
		tap("bottel_icon2");
		assertEquals(1, frame("background"));
		assertEquals(0, scale("itemholder2"), 0);

		tap("next2");
		for (String button : new String[] {"eatbtn", "capturebtn", "sharebtn", "morebtn"}) {
			assertEquals(button, 1, scale(button), 0);
		}
		assertEquals(0, scale("btn_toping"), 0);
	}

	@Test
	public void openingAPanelClosesTheOthersAndOnlyItsIconsAnswer() {
		show(activity.getMakingScene2());
		tap("next");
		tap("btn_toping");
		tap("btn_plates");
		assertEquals(0, scale("itemholder1"), 0);
		assertEquals(1, scale("itemholder3"), 0);
		// The icon's spot is read before the sauce panel opens, since opening it hides the plate
		// panel.
		float[] at = centre(field("plate_icon2"));
		tap("btn_sauce");
		assertEquals(0, scale("itemholder3"), 0);
		// The plate and topping icons under this spot stay registered but hidden.
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(MotionEvent.ACTION_UP, at[0], at[1]);
		// The plate stays at frame 29 and nothing joins placedItems, so the hidden icons under the
		// spot did not answer.
		assertEquals(1, frame("background"));
		assertEquals(29, frame("plate"));
		assertTrue(this.<List<?>>field("placedItems").isEmpty());
	}
}
