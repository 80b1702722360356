/** Stand-in for AndEngine's Color: the red that the splash sets and packed black; nothing is drawn in them. */
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color();
	public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
}
