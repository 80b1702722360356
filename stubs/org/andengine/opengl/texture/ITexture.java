/** Stand-in for AndEngine's ITexture: a size and options; nothing is uploaded. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	TextureOptions getTextureOptions();

	/** Hands the texture to its TextureManager. */
	void load();
}
