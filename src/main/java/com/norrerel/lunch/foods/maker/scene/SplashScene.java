/*
 * Shows a red-backed splash image for two seconds, then builds the menu scene and switches to it.
 * createResource must run first, because it sets the activity that createScene and the timer
 * callback use.
 */
package com.norrerel.lunch.foods.maker.scene;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.util.color.Color;

public class SplashScene extends Scene {

	MainActivity activity;
	SplashScene instance;

	public SplashScene getSplashSceneInstance() {
		return instance;
	}

	GameSprite splashbg;

	public void createResource() {
		instance = this;
		activity = MainActivity.getInstance();

	}

	public void createScene() {
		setBackground(new Background(Color.RED));
		splashBg();
		moveToNext();
		activity.showStartAp();
	}

	private void moveToNext() {
		// A two-second timer; the callback unregisters its own handler so it leaves the update
		// list before the scene switch.
		this.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				// The menu scene is built just before it is shown.
				activity.getMenuScene().createScene();
				SceneManager.getInstance().setScene(activity.getMenuScene());
			}
		}));
	}

	private void splashBg() {
		// Full-size image from the first entry of the activity's splash regions.
		splashbg = activity.getSimpleSprite(0, 0, 100, 100, activity
				.getSplashResourceRegion()[0]);
		attachChild(splashbg);
	}

}
