/** Stand-in for AndEngine's SoundFactory: opens the asset (IOException when it is missing) and gives a silent Sound. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String path) { sAssetBasePath = path; }

	public static Sound createSoundFromAsset(SoundManager manager, Context context, String name) throws IOException {
		context.getAssets().open(sAssetBasePath + name).close();
		return new Sound();
	}
}
