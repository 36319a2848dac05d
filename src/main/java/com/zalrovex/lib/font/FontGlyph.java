package com.zalrovex.lib.font;

import com.badlogic.gdx.graphics.Texture;

/**
 * One character image of a FontMap: a rectangle of the map's image, and the distance from this
 * character's centre to the next one's.
 */
public final class FontGlyph {

	final Texture texture;

	final int srcX, srcY, srcWidth, srcHeight;

	final int advance;

	FontGlyph(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight, int advance) {
		this.texture = texture;
		this.srcX = srcX;
		this.srcY = srcY;
		this.srcWidth = srcWidth;
		this.srcHeight = srcHeight;
		this.advance = advance;
	}

	/** The width one character takes in a line. */
	public int getWidth() {
		return advance;
	}

	public int getHeight() {
		return srcHeight;
	}
}
