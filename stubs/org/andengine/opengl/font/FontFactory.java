/** Stand-in for AndEngine's FontFactory: gives a plain Font (the font file is not read). */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth, int textureHeight,
			TextureOptions options, AssetManager assetManager, String path, float size, boolean antiAlias, int color) {
		return new Font();
	}
}
