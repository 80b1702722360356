/** Stand-in for AndEngine's TexturePackParseException: a pack's XML is missing or broken. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(String message) { super(message); }

	public TexturePackParseException(Throwable cause) { super(cause); }
}
