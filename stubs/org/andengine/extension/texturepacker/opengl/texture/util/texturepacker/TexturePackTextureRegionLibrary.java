/** Stand-in for AndEngine's TexturePackTextureRegionLibrary: the regions of a pack by id (null when absent). */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> mRegions = new HashMap<>();

	public void put(TexturePackerTextureRegion region) { mRegions.put(region.getID(), region); }
	public TexturePackerTextureRegion get(int id) { return mRegions.get(id); }
}
