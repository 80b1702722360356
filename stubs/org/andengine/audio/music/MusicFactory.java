/** Stand-in for AndEngine's MusicFactory: opens the asset (IOException when it is missing) and gives a silent Music. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String path) { sAssetBasePath = path; }

	public static Music createMusicFromAsset(MusicManager manager, Context context, String name) throws IOException {
		// Only checks that the asset opens. AndEngine builds a MediaPlayer from it.
		context.getAssets().open(sAssetBasePath + name).close();
		return new Music();
	}
}
