/** Stand-in for AndEngine's EngineOptions: a plain holder of the engine's settings and camera. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private WakeLockOptions mWakeLockOptions;

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, IResolutionPolicy policy, Camera camera) {
		mFullscreen = fullscreen;
		mScreenOrientation = orientation;
		mResolutionPolicy = policy;
		mCamera = camera;
	}

	public Camera getCamera() { return mCamera; }
	public boolean isFullscreen() { return mFullscreen; }
	public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }
	public IResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	public WakeLockOptions getWakeLockOptions() { return mWakeLockOptions; }

	public EngineOptions setWakeLockOptions(WakeLockOptions options) {
		mWakeLockOptions = options;
		return this;
	}
}
