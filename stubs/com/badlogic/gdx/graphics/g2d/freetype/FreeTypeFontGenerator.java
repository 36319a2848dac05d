// Stand-in for libgdx com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator: makes fonts of a
// Typeface (android renders any character, so no glyphs are baked).
package com.badlogic.gdx.graphics.g2d.freetype;

import android.graphics.Typeface;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** Makes BitmapFonts of the font file's Typeface (Typeface.DEFAULT when the file is missing). */
public class FreeTypeFontGenerator {
	private final Typeface typeface;

	public FreeTypeFontGenerator(FileHandle file) {
		typeface = BitmapFont.loadTypeface(file);
	}

	/**
	 * A font of the given size in design units. Any character draws, so {@code characters} needs no
	 * baking, and text is always drawn y-down, whatever {@code flip} says.
	 */
	public BitmapFont generateFont(int size, String characters, boolean flip) {
		return new BitmapFont(typeface, size);
	}
}
