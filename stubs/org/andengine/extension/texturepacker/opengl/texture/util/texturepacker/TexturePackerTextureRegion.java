/** Stand-in for AndEngine's TexturePackerTextureRegion: a TextureRegion with the pack's id. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * A region that keeps only the pack's id, unlike AndEngine's, which also records rotation and
 * trimming.
 */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackerTextureRegion(ITexture texture, int x, int y, int width, int height, int id) {
		super(texture, x, y, width, height);
		mID = id;
	}

	public int getID() { return mID; }
}
