package com.zalrovex.lib.anim;

/**
 * One frame of an image sheet: its source rectangle in the sheet's texture.
 */
public final class Frame {
	public final int srcX, srcY, width, height;

	public Frame(int srcX, int srcY, int width, int height) {
		this.srcX = srcX;
		this.srcY = srcY;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
