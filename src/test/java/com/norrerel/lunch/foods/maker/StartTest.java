/*
 * Checks start-up: the banner and the hidden eat view are in place, the red splash shows first,
 * and the menu follows after about two seconds.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norrerel.lunch.foods.maker.scene.SplashScene;

import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;
import org.junit.Test;

public class StartTest extends GameHarness {

	@Test
	public void splashShowsUntilTheMenuAfterTwoSeconds() {
		assertNotNull(activity.findViewById(R.id.lay_admob_banner));
		assertEquals(View.INVISIBLE, activity.getViewForEat().getVisibility());
		Scene splash = activity.getEngine().getScene();
		assertTrue(splash instanceof SplashScene);
		assertSame(Color.RED, splash.getBackground().getColor());
		assertNotNull(activity.getDecorationScene());

		// Back during the splash leaves no current scene; with setup's 0.1 s and back's 0.5 s, the
		// splash still shows at 1.8 s and the menu by 2.2 s.
		back();
		assertNull(current());
		idle(1.2f);
		assertSame(splash, activity.getEngine().getScene());

		idle(0.4f);
		assertSame(activity.getMenuScene(), activity.getEngine().getScene());
	}
}
