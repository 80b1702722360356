/*
 * Drives MainActivity through pause and resume with the controller and checks that the theme music
 * and the engine follow, and that the ad banner leaves the menu playable.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class LifecycleTest extends GameHarness {

	@Test
	public void leavingPausesTheThemeAndComingBackPlaysIt() {
		assertTrue(activity.getMusic()[0].isPlaying());
		controller.pause();
		assertFalse(activity.getMusic()[0].isPlaying());
		assertFalse(activity.getEngine().isRunning());
		controller.resume();
		assertTrue(activity.getMusic()[0].isPlaying());
		assertTrue(activity.getEngine().isRunning());
	}

	@Test
	public void theMusicSettingKeepsTheThemeOffOnResume() {
		// Idling two seconds reaches the menu, whose onbutton must keep the theme off across a
		// pause and resume.
		idle(2);
		tap("onbutton");
		controller.pause();
		controller.resume();
		assertFalse(activity.getMusic()[0].isPlaying());
		assertTrue(activity.getEngine().isRunning());
		tap("offbutton");
		controller.pause();
		controller.resume();
		assertTrue(activity.getMusic()[0].isPlaying());
	}

	@Test
	public void adsHoldNothingAndTheGameGoesOn() {
		RelativeLayout banner = activity.findViewById(R.id.lay_admob_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		idle(2);
		// Back opens the quit dialog; No closes it, so Play can still open the select scene.
		back();
		tap("noButton");
		tap("playbutton");
		assertSame(activity.getselectscene(), current());
	}
}
