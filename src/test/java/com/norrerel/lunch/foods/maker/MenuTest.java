/*
 * Checks the menu's buttons once the two-second idle in setup has replaced the splash: play, the
 * music toggle, the quit dialog and the two dish icons.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;

public class MenuTest extends GameHarness {

	@Before
	public void reachMenu() {
		idle(2);
	}

	@Test
	public void playShowsTheSelectScene() {
		tap("playbutton");
		assertSame(activity.getselectscene(), current());
		assertSame(activity.getselectscene(), activity.getEngine().getScene());
		// Leaving the menu empties it of children.
		assertEquals(0, activity.getMenuScene().getChildCount());
	}

	@Test
	public void musicButtonsPauseAndPlayTheTheme() {
		assertTrue(activity.getMusic()[0].isPlaying());
		tap("onbutton");
		assertFalse(activity.getMusic()[0].isPlaying());
		// The two buttons swap by scale: the one at 1 is the one that sets the other state.
		assertEquals(1, this.<AnimatedSprite>field("offbutton").getScaleX(), 0);
		tap("offbutton");
		assertTrue(activity.getMusic()[0].isPlaying());
		assertEquals(0, this.<AnimatedSprite>field("offbutton").getScaleX(), 0);
		assertEquals(1, this.<AnimatedSprite>field("onbutton").getScaleX(), 0);
	}

	@Test
	public void backOpensTheQuitDialogAndNoClosesIt() {
		back();
		AnimatedSprite dialog = field("dialog");
		assertEquals(1, dialog.getScaleX(), 0);
		tap("noButton");
		assertEquals(0, dialog.getScaleX(), 0);
		// No puts both the dialog and transImgnew at scale 0.
		assertEquals(0, this.<AnimatedSprite>field("transImgnew").getScaleX(), 0);
	}

	@Test
	public void saladAndMacaroniOpenTheirFirstScenes() {
		tap("playbutton");
		tap("macroni");
		assertSame(activity.makMacronimakeScene(), current());
		// show brings the select scene back without a menu tap, so the salad icon can be tried in
		// the same test.
		show(activity.getselectscene());
		tap("saladicon");
		assertSame(activity.getwashingscene(), current());
	}
}
