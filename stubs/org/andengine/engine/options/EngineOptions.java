/** Stand-in for AndEngine's EngineOptions: holds the camera; the other settings have no effect here. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, IResolutionPolicy policy, Camera camera) {
		mCamera = camera;
	}

	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	/**
	 * The option is ignored, whereas AndEngine's EngineOptions stores it for getWakeLockOptions.
	 */
	public EngineOptions setWakeLockOptions(WakeLockOptions options) { return this; }
}
