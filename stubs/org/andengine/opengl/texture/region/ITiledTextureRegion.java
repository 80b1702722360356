/** Stand-in for AndEngine's ITiledTextureRegion: numbered tiles; as an ITextureRegion it is its tile 0. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int tileIndex);

	float getWidth(int tileIndex);

	float getHeight(int tileIndex);
}
