/**
 * Stand-in for AndEngine's Engine: no renderer. While started, a clock posted on the main looper ticks every
 * 1/60 s (frame n at start + n * 1000 / 60 ms of SystemClock.uptimeMillis) and each tick runs, with the elapsed
 * seconds: the runnables queued by runOnUpdateThread, the engine's update handlers, the current scene, the
 * camera's HUD. As the render view's touch listener it turns view pixels into camera units and hands the
 * TouchEvent to the HUD first, then (if the HUD did not handle it) to the current scene.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	private Scene mScene;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mStartMillis, mLastMillis, mFrames;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) return;
			long now = SystemClock.uptimeMillis();
			long elapsed = now - mLastMillis;
			mLastMillis = now;
			scheduleTick();
			onUpdate(elapsed * 1000000L);
		}
	};

	public Engine(EngineOptions options) {
		mCamera = options.getCamera();
	}

	public synchronized void start() {
		if (mRunning) return;
		mRunning = true;
		mStartMillis = mLastMillis = SystemClock.uptimeMillis();
		mFrames = 0;
		scheduleTick();
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() { return mRunning; }

	private void scheduleTick() {
		mFrames++;
		mHandler.postAtTime(mTick, mStartMillis + mFrames * 1000 / 60);
	}

	/** One engine step: update-thread runnables, update handlers, the scene, the HUD. */
	public void onUpdate(long nanoseconds) {
		float seconds = nanoseconds / 1e9f;
		for (int n = mUpdateThreadRunnables.size(); n > 0; n--) {
			Runnable r = mUpdateThreadRunnables.poll();
			if (r == null) break;
			r.run();
		}
		for (IUpdateHandler h : mUpdateHandlers) {
			if (mUpdateHandlers.contains(h)) h.onUpdate(seconds);
		}
		Scene scene = mScene;
		if (scene != null) scene.onUpdate(seconds);
		HUD hud = mCamera.getHUD();
		if (hud != null) hud.onUpdate(seconds);
	}

	public void runOnUpdateThread(Runnable runnable) { mUpdateThreadRunnables.add(runnable); }

	public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }
	public void unregisterUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.remove(handler); }

	public void setScene(Scene scene) { mScene = scene; }
	public Scene getScene() { return mScene; }
	public Camera getCamera() { return mCamera; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are handled even while the engine is stopped; AndEngine's Engine returns false
		// then.
		int masked = event.getActionMasked(), index = event.getActionIndex();
		int action;
		if (masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_POINTER_DOWN) action = TouchEvent.ACTION_DOWN;
		else if (masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_POINTER_UP) action = TouchEvent.ACTION_UP;
		else if (masked == MotionEvent.ACTION_MOVE) action = TouchEvent.ACTION_MOVE;
		else if (masked == MotionEvent.ACTION_CANCEL) action = TouchEvent.ACTION_CANCEL;
		else return false;
		float fx = view.getWidth() > 0 ? mCamera.getWidth() / view.getWidth() : 1;
		float fy = view.getHeight() > 0 ? mCamera.getHeight() / view.getHeight() : 1;
		int from = action == TouchEvent.ACTION_MOVE ? 0 : index;
		int to = action == TouchEvent.ACTION_MOVE ? event.getPointerCount() : index + 1;
		for (int i = from; i < to; i++) {
			onTouchEvent(new TouchEvent(action, event.getX(i) * fx, event.getY(i) * fy, event.getPointerId(i)));
		}
		return true;
	}

	/** Offers a touch (in camera units) to the HUD, then to the current scene. */
	public boolean onTouchEvent(TouchEvent touchEvent) {
		HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(touchEvent)) return true;
		Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(touchEvent);
	}
}
