/** Stand-in for AndEngine's TexturePack: a texture with its library of named regions. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {
	private final ITexture mTexture;
	private final TexturePackTextureRegionLibrary mLibrary;

	public TexturePack(ITexture texture, TexturePackTextureRegionLibrary library) {
		mTexture = texture;
		mLibrary = library;
	}

	public void loadTexture() { mTexture.load(); }
	public ITexture getTexture() { return mTexture; }
	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return mLibrary; }
}
