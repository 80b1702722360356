/** Stand-in for AndEngine's Font: holds its size; load() does nothing (no glyphs are made). */
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(float size) { mSize = size; }

	public void load() {}
	public float getSize() { return mSize; }
}
