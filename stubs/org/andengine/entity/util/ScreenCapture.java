/**
 * Stand-in for AndEngine's ScreenCapture: an Entity that, at its next update after capture(), writes a blank
 * (white) w x h PNG (there is no renderer) to the path and calls onScreenCaptured, or onScreenCaptureFailed when
 * the file cannot be written.
 */
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private String mPath;
	private int mWidth, mHeight;
	private IScreenCaptureCallback mCallback;

	/**
	 * x and y are ignored in this stub, unlike AndEngine, which captures the screen area starting
	 * at them.
	 */
	public void capture(int x, int y, int width, int height, String path, IScreenCaptureCallback callback) {
		mWidth = width;
		mHeight = height;
		mPath = path;
		mCallback = callback;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		IScreenCaptureCallback callback = mCallback;
		if (callback == null) return;
		mCallback = null;
		try (FileOutputStream out = new FileOutputStream(mPath)) {
			Bitmap blank = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
			blank.eraseColor(Color.WHITE);
			blank.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			callback.onScreenCaptureFailed(mPath, e);
			return;
		}
		callback.onScreenCaptured(mPath);
	}

	/** Stand-in for AndEngine's ScreenCapture.IScreenCaptureCallback. */
	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
