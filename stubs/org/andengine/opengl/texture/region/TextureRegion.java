/** Stand-in for AndEngine's TextureRegion: a rectangle of a texture; only its size is kept. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mWidth, mHeight;

	public TextureRegion(ITexture texture, float textureX, float textureY, float width, float height) {
		mTexture = texture;
		mWidth = width;
		mHeight = height;
	}

	public ITexture getTexture() { return mTexture; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
