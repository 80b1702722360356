/** Stand-in for AndEngine's TiledTextureRegion: a list of regions of one texture, used as tiles. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Tiles of one texture, looked up by index. Unlike AndEngine, which answers for a current tile,
 * the untiled size here is always tile 0's, or 0 when there are no tiles.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(ITexture texture, ITextureRegion... tiles) {
		mTexture = texture;
		mTiles = tiles;
	}

	public ITexture getTexture() { return mTexture; }
	public int getTileCount() { return mTiles.length; }
	public ITextureRegion getTextureRegion(int tileIndex) { return mTiles[tileIndex]; }
	public float getWidth(int tileIndex) { return mTiles[tileIndex].getWidth(); }
	public float getHeight(int tileIndex) { return mTiles[tileIndex].getHeight(); }
	public float getWidth() { return mTiles.length == 0 ? 0 : getWidth(0); }
	public float getHeight() { return mTiles.length == 0 ? 0 : getHeight(0); }
}
