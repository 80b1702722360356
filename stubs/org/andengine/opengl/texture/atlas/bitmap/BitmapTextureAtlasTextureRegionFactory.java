/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region of the asset PNG's pixel size (read
 * from its header), placed at x, y of the atlas. An asset that cannot be read, or is no PNG, is logged and gives a
 * 0 x 0 region.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static final int PNG_IHDR = 0x49484452;

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y) {
		int[] size = readSize(context, path);
		return new TextureRegion(atlas, x, y, size[0], size[1]);
	}

	/** The image cut into columns x rows tiles, row by row. */
	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y, int columns, int rows) {
		int[] size = readSize(context, path);
		float w = (float) size[0] / columns, h = (float) size[1] / rows;
		TextureRegion[] tiles = new TextureRegion[columns * rows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(atlas, x + (i % columns) * w, y + (i / columns) * h, w, h);
		}
		return new TiledTextureRegion(atlas, tiles);
	}

	private static int[] readSize(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(12);
			if (data.readInt() == PNG_IHDR) return new int[] {data.readInt(), data.readInt()};
			Log.e("AndEngine", "Not a PNG asset: " + path);
		} catch (IOException e) {
			Log.e("AndEngine", "Failed loading asset " + path, e);
		}
		return new int[2];
	}
}
