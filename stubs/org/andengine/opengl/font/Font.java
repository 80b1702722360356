/** Stand-in for AndEngine's Font: load() does nothing (no glyphs are made). */
package org.andengine.opengl.font;

public class Font {
	public void load() {}
}
