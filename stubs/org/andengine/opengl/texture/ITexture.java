/** Stand-in for AndEngine's ITexture: a size; nothing is uploaded. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();


	/** Hands the texture to its TextureManager. */
	void load();
}
