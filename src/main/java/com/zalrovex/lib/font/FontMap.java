package com.zalrovex.lib.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.data.MapDataLoader;
import com.zalrovex.lib.util.DataReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * An image font: character pictures cut from images, in one or more styles. The map is the asset
 * "map/<name>", in the table order of MapDataLoader; its images are "map/<fontName>.png".
 * Drawing uses these tables:
 * <ul>
 * <li>fontNames: the images;</li>
 * <li>charIndexes: the character codes (two bytes each, high byte first); charOffsets[c]: where
 * character c's picture lies within a style's pictures;</li>
 * <li>glyphIndex[g]: the image of style g; glyphWidth[g]: its advance, unsigned;
 * glyphOffsets[g]: its first picture (glyphOffsets[g + 1] ends it);</li>
 * <li>quadCoords: x, y, width, height of each picture in its image.</li>
 * </ul>
 * The other tables are kept as read. Maps are shared: byName hands out one map per name, and it
 * is freed when every taker has called dispose.
 */
public final class FontMap {

	private static final HashMap<String, FontMap> maps = new HashMap<String, FontMap>();

	public String[] fontNames;
	public GlyphRange[] glyphRanges;

	public short rangeCount;
	public byte[] rangeMap;
	public short[] rangeOffsets;

	public short regionCount;
	public Region[] regions;

	public short charCount;
	public byte[] charIndexes;
	public byte[] charFlags;
	public short[] charOffsets;

	public short kernelCount;
	public Region[] kernels;

	public short glyphCount;
	public byte[] glyphIndex;
	public byte[] glyphWidth;
	public short[] glyphOffsets;

	public short pairCount;
	public int[] pairs;

	public short quadCount;
	public short sheetCount;
	public short[] quadCoords;
	public short[] sheetCoords;

	public short infoCount;
	public byte[] infoBytes;

	/** True once the images are loaded and the map can draw. */
	public boolean loaded;

	private final String name;
	private int users;

	// character code -> character index
	private final HashMap<Character, Integer> charIndex = new HashMap<Character, Integer>();
	// one per picture
	private FontGlyph[] glyphs;

	private FontMap(String name) {
		this.name = name;
	}

	/** The map of asset "map/<name>", or null if it cannot be read. */
	public static FontMap byName(String name) {
		synchronized (maps) {
			FontMap map = maps.get(name);
			if (map == null) {
				map = new FontMap(name);
				try {
					InputStream in = Gdx.files.internal("map/" + name).read();
					try {
						MapDataLoader.readMapData(new DataReader(in), map);
					} finally {
						in.close();
					}
				} catch (IOException | RuntimeException e) {
					Gdx.app.error("FontMap", "cannot load font map " + name + ": " + e);
					return null;
				}
				maps.put(name, map);
			}
			map.users++;
			return map;
		}
	}

	/** Builds the lookups from the tables read and loads the images. */
	public void prepare() {
		charIndex.clear();
		for (int c = 0; c < charCount; c++)
			charIndex.put((char) (((charIndexes[c << 1] & 0xFF) << 8) | (charIndexes[(c << 1) + 1] & 0xFF)), c);

		Texture[] images = new Texture[fontNames.length];
		for (int i = 0; i < images.length; i++)
			images[i] = new Texture(Gdx.files.internal("map/" + fontNames[i] + ".png"));

		glyphs = new FontGlyph[quadCount];
		for (int g = 0; g < glyphCount; g++) {
			Texture image = images[glyphIndex[g] & 0xFF];
			int advance = glyphWidth[g] & 0xFF;
			for (int q = glyphOffsets[g]; q < glyphOffsets[g + 1]; q++) {
				int i = q << 2;
				glyphs[q] = new FontGlyph(image, quadCoords[i], quadCoords[i + 1], quadCoords[i + 2], quadCoords[i + 3], advance);
			}
		}
		loaded = true;
	}

	/**
	 * The picture of a character in style glyph, or null if the style has none. byCode: c is a
	 * character code; otherwise it is the index of the character in the map.
	 */
	public FontGlyph getGlyph(int glyph, int c, boolean byCode) {
		if (glyphs == null || glyph < 0 || glyph >= glyphCount)
			return null;
		if (byCode) {
			Integer index = charIndex.get((char) c);
			if (index == null)
				return null;
			c = index;
		}
		if (c < 0 || c >= charCount)
			return null;
		int q = glyphOffsets[glyph] + charOffsets[c];
		return q < glyphOffsets[glyph + 1] ? glyphs[q] : null;
	}

	/**
	 * Draws text in style glyph, the first character centred on (x, y) and each next one an
	 * advance further right. Characters the map lacks (such as spaces) leave their place empty.
	 */
	public void draw(SpriteBatch batch, String text, short glyph, float x, float y) {
		if (!loaded || glyph < 0 || glyph >= glyphCount)
			return;
		int advance = glyphWidth[glyph] & 0xFF;
		for (int i = 0, n = text.length(); i < n; i++) {
			FontGlyph g = getGlyph(glyph, text.charAt(i), true);
			if (g == null)
				continue;
			float w = g.srcWidth, h = g.srcHeight;
			batch.draw(g.texture, x + i * advance - w / 2, y - h / 2, w / 2, h / 2, w, h, 1f, 1f, 0f, g.srcX, g.srcY, g.srcWidth, g.srcHeight, false, false);
		}
	}

	/** Gives the map back; the last taker frees its images. */
	public void dispose() {
		synchronized (maps) {
			if (--users > 0)
				return;
			if (maps.get(name) == this)
				maps.remove(name);
			loaded = false;
			glyphs = null;
		}
	}
}
