package com.norrerel.lunch.foods.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start: MainActivity in its host, the clock run past the splash, each scene the engine shows printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		// The loader's background work runs at once, as it does long before the splash ends on a device.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		Scene shown = null;
		// 150 steps of 20 ms run the clock for 3 s. A scene is printed only when it differs from
		// the last one seen.
		for (int step = 0; step < 150; step++) {
			if (activity.getEngine().getScene() != shown) {
				shown = activity.getEngine().getScene();
				System.out.println("scene: " + shown.getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
