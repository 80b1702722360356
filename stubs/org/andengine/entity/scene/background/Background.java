/** Stand-in for AndEngine's Background: holds its colour (nothing is drawn). */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	private final Color mColor;

	public Background(Color color) { mColor = color; }

	public Color getColor() { return mColor; }
}
