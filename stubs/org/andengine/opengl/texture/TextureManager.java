/** Stand-in for AndEngine's TextureManager: remembers the textures loaded (nothing is uploaded). */
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<>();

	/** Returns false when the texture was already loaded. */
	public synchronized boolean loadTexture(ITexture texture) { return mTexturesLoaded.add(texture); }
}
