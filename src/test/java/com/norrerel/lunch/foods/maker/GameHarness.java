package com.norrerel.lunch.foods.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.lunch.foods.maker.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity in its host and plays it: the clock, taps and drags on the render view, scene fields. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		// One game a process: the scene manager would keep the engine of an earlier test's activity.
		ReflectionHelpers.setStaticField(SceneManager.class, "INSTANCE", null);
		// The loader's background work runs at once, as it does long before the splash ends on a device.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs whatever start-up posts in its first 100 ms. The splash is still showing
		// afterwards, as StartTest checks.
		idle(0.1f);
	}

	/**
	 * Moves the paused main looper's clock forward and runs each task due in that span. For
	 * example, 0.05 s becomes 50 ms, and fractions of a millisecond are dropped.
	 */
	protected void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Builds and shows a scene as the scene before it does. */
	protected <S extends Scene> S show(S scene) {
		// createScene is called before setScene, so the scene's fields are built by the time it is
		// shown and read.
		ReflectionHelpers.callInstanceMethod(scene, "createScene");
		SceneManager.getInstance().setScene(scene);
		return scene;
	}

	protected Scene current() {
		return SceneManager.getInstance().getCurrentScene();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected <T> T field(String name) {
		return field(current(), name);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.5f);
	}

	/** A touch at a point of the 800x480 camera, sent to the render surface view in its own pixels. */
	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		// Scales camera coordinates to view pixels. A view 1600 wide puts camera x 400 at pixel
		// 800. Before layout the size is 0, so the point is passed unscaled.
		float px = view.getWidth() > 0 ? x * view.getWidth() / 800f : x;
		float py = view.getHeight() > 0 ? y * view.getHeight() / 480f : y;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected static float[] centre(Shape shape) {
		// The local centre is mapped through the shape's own transforms, so scaled or moved shapes
		// give their scene position.
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

	protected void tap(String name) {
		float[] at = centre(field(name));
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(MotionEvent.ACTION_UP, at[0], at[1]);
		idle(0.05f);
	}

	/** Drags the named sprite from its centre to the centre of the target. */
	protected void drag(String name, Shape target) {
		path(centre(field(name)), centre(target));
	}

	/** A finger put down at the first point and moved through the others in small steps. */
	protected void path(float[]... points) {
		touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			float[] from = points[i - 1], to = points[i];
			// Each segment is sent as ten moves. From x 0 to x 100 the moves go to 10, 20, and so
			// on up to 100, so the drag passes through the points between the ends.
			for (int step = 1; step <= 10; step++) {
				touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * step / 10, from[1] + (to[1] - from[1]) * step / 10);
			}
		}
		float[] end = points[points.length - 1];
		touch(MotionEvent.ACTION_UP, end[0], end[1]);
		idle(0.05f);
	}

	protected float scale(String name) {
		return this.<Shape>field(name).getScaleX();
	}

	protected int frame(String name) {
		return this.<AnimatedSprite>field(name).getCurrentTileIndex();
	}
}
