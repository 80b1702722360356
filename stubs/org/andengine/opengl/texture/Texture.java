/** Stand-in for AndEngine's Texture: a plain ITexture of a given size (no pixels are uploaded). */
package org.andengine.opengl.texture;

public class Texture implements ITexture {
	private final TextureManager mTextureManager;
	private final int mWidth, mHeight;

	public Texture(TextureManager textureManager, int width, int height) {
		mTextureManager = textureManager;
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public void load() { mTextureManager.loadTexture(this); }
}
