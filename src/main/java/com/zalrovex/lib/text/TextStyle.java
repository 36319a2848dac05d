package com.zalrovex.lib.text;

/**
 * Text drawing state shared by all text elements: the colour, the vertical offset of the text, the
 * width that glyph text is aligned in and the name of the element being set up (for messages).
 */
public final class TextStyle {
	public static final TextStyle DEFAULT = new TextStyle();

	public static int textColor = 0xffffffff;
	public static int offsetY = 0;
	public static int screenWidth = 0;
	public static String debugName = "";

	public static void setColor(int argb) {
		textColor = argb;
	}
}
