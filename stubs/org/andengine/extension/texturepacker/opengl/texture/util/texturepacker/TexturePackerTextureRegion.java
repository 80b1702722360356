/** Stand-in for AndEngine's TexturePackerTextureRegion: a TextureRegion with the pack's id and source name. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;
	private final String mSource;
	private final boolean mRotated;

	public TexturePackerTextureRegion(ITexture texture, int x, int y, int width, int height, int id, String source, boolean rotated) {
		super(texture, x, y, width, height);
		mID = id;
		mSource = source;
		mRotated = rotated;
	}

	public int getID() { return mID; }
	public String getSource() { return mSource; }
	public boolean isRotated() { return mRotated; }
}
