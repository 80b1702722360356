/**
 * Stand-in for AndEngine's BaseGameActivity. onCreate: onCreateEngineOptions(), a new Engine on them (mEngine),
 * onSetContentView(), onCreateResources(), onCreateScene() and mEngine.setScene(scene), all at once. onResume
 * calls onResumeGame() and onPause calls onPauseGame(), which start and stop the engine's clock.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	/** Sets up the views; LayoutGameActivity sets its layout and hooks the render view's touches to the engine. */
	protected void onSetContentView() {}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	@Override
	protected void onDestroy() {
		if (mEngine != null) mEngine.stop();
		super.onDestroy();
	}

	public void onResumeGame() { mEngine.start(); }

	public void onPauseGame() { mEngine.stop(); }

	public Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }

	public void runOnUpdateThread(Runnable runnable) { mEngine.runOnUpdateThread(runnable); }

	public void toastOnUIThread(final CharSequence text) {
		runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
	}
}
