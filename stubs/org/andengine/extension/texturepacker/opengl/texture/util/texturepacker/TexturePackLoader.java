/**
 * Stand-in for AndEngine's TexturePackLoader: parses a TexturePacker XML file, a texture element (width, height)
 * holding textureregion elements (id, x, y, width, height), from the assets.
 * A missing or broken file throws TexturePackParseException.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the pack XML from the assets into a sized Texture and a library of regions by id. Unlike
 * AndEngine, which loads the image named by the texture's file attribute, it reads no image here.
 */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager textureManager, String assetBasePath) {
		mTextureManager = textureManager;
		mAssetBasePath = assetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager assetManager, String name) throws TexturePackParseException {
		try (InputStream in = assetManager.open(mAssetBasePath + name)) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			ITexture texture = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
				if (event != XmlPullParser.START_TAG) continue;
				if (p.getName().equals("texture")) {
					texture = new Texture(mTextureManager, number(p, "width"), number(p, "height"));
				} else if (p.getName().equals("textureregion")) {
					if (texture == null) throw new TexturePackParseException("textureregion outside texture in " + name);
					library.put(new TexturePackerTextureRegion(texture, number(p, "x"), number(p, "y"), number(p, "width"),
							number(p, "height"), number(p, "id")));
				}
			}
			if (texture == null) throw new TexturePackParseException("No texture element in " + name);
			return new TexturePack(texture, library);
		} catch (TexturePackParseException e) {
			throw e;
		} catch (Exception e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int number(XmlPullParser p, String attribute) throws TexturePackParseException {
		String value = p.getAttributeValue(null, attribute);
		if (value == null) throw new TexturePackParseException("Missing attribute " + attribute);
		return Integer.parseInt(value.trim());
	}
}
