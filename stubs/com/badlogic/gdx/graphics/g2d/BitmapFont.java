// Stand-in for libgdx com.badlogic.gdx.graphics.g2d.BitmapFont: text drawn with an android Paint and
// Typeface on the batch's Canvas.
package com.badlogic.gdx.graphics.g2d;

import java.io.File;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

/** A font: a Typeface at a size in design units (22 by default), drawn with its colour. */
public class BitmapFont {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float size;
	private Color color = new Color(1f, 1f, 1f, 1f);

	/** The font in the file (Typeface.DEFAULT when it cannot be read), size 22. */
	public BitmapFont(FileHandle file) {
		this(loadTypeface(file), 22f);
	}

	public BitmapFont(Typeface typeface, float size) {
		this.size = size;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	/** The Typeface in a font file, or Typeface.DEFAULT when it is missing or unreadable. */
	public static Typeface loadTypeface(FileHandle file) {
		try {
			File f = file.file();
			if (f != null)
				return f.exists() ? Typeface.createFromFile(f) : Typeface.DEFAULT;
			return Typeface.createFromAsset(Gdx.files.assets, file.path());
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}

	/** Draws the text with its top at y. */
	public void draw(SpriteBatch batch, String text, float x, float y) {
		drawText(batch, text, x, y, color);
	}

	/** Draws the text with its top at y over a dark shadow one unit down and right. */
	public void drawWithShadow(SpriteBatch batch, String text, float x, float y) {
		drawText(batch, text, x + 1f, y + 1f, new Color(0f, 0f, 0f, color.a));
		drawText(batch, text, x, y, color);
	}

	private void drawText(SpriteBatch batch, String text, float x, float y, Color c) {
		Canvas canvas = batch.canvas;
		paint.setColor(c.toArgb(batch.getColor().a));
		float baseline = y - paint.getFontMetrics().ascent;
		float lineHeight = paint.getFontSpacing();
		for (String line : text.split("\n", -1)) {
			canvas.drawText(line, x, baseline, paint);
			baseline += lineHeight;
		}
	}

	/** The colour (a later setColor does not change the returned object). */
	public Color getColor() {
		return color;
	}

	public void setColor(float r, float g, float b, float a) {
		color = new Color(r, g, b, a);
	}

	public void setColor(Color c) {
		color = new Color(c.r, c.g, c.b, c.a);
	}
}
