/** Stand-in for AndEngine's RatioResolutionPolicy: there is no surface to fit, so it keeps nothing. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float width, float height) {}
}
