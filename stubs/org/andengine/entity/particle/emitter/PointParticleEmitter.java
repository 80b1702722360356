/** Stand-in for AndEngine's PointParticleEmitter: no particles are made. */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	public void setCenter(float centerX, float centerY) {}
}
