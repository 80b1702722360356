/** Stand-in for AndEngine's Color: red, green, blue, alpha from 0 to 1. */
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color(1, 0, 0);
	public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(float red, float green, float blue) { this(red, green, blue, 1); }

	public Color(float red, float green, float blue, float alpha) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
		mAlpha = alpha;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }
}
