/** Stand-in for AndEngine's RatioResolutionPolicy: holds the width and height whose ratio is kept. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float width, float height) { mRatio = width / height; }

	public float getRatio() { return mRatio; }
}
