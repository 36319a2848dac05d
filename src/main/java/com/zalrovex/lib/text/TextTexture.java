/*
 * Turns a tagged string into a drawable element. setText or attach runs parseText and then
 * computeLayout. parseText picks a font source and strips the tag: a BitmapFont from
 * GameState.fontMapCache, a FontMap glyph recorded in tagParams, or the shared charset. For the
 * charset, buildCharset appends new characters to GameState.charset and sets
 * GameState.charsetChanged. draw then uses textBuilt, font or fontData, in that order of priority.
 */
package com.zalrovex.lib.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.font.FontGlyph;
import com.zalrovex.lib.font.FontMap;
import com.zalrovex.lib.util.MathUtils;

/**
 * Draws one text string. A leading "{bf:name}" tag picks a registered BitmapFont, "{i:...}" draws
 * glyphs from a FontMap, and "{f:...}" sets the colour and draws through the shared
 * GameState.charsetFont font. The tag is stripped before drawing.
 */
public final class TextTexture extends TextElement {

	String text;
	boolean useShadow;

	// use image font
	FontMap fontData;

	// use bitmap font
	BitmapFont font;

	/**
	 * For an {i:} tag it holds four entries: glyph index, alignment code, and the x and y offsets
	 * written by computeLayout. For an {f:} tag it holds three entries, and only the first is set.
	 */
	short[] tagParams;
	/**
	 * Once true, draw uses only GameState.charsetFont, and later untagged text is added to the
	 * charset again.
	 */
	boolean textBuilt = false;

	// store color
	static Color savedColor;

	public TextTexture(String str) {
		text = str;
	}

	private void parseText() {
		String fontName = "default";
		// check if is bitmap font
		if (text.startsWith("{bf:")) {
			// For example, "{bf:title}Hi" gives fontName "title" and text "Hi", and the lookup at
			// the end of the method then runs.
			fontName = text.substring(4, text.indexOf('}'));
			text = text.substring(text.indexOf('}') + 1);
		} else {
			// use image font
			if (text.startsWith("{i:")) {
				String str = text.substring(3, text.indexOf("}"));
				int index = str.indexOf(":");
				if (index != -1) {
					// For example, "{i:icons:3:2}x" gives map name "icons", glyph 3 and alignment
					// 2.
					String[] elems = str.split(":");
					if (elems.length < 3) {
						Gdx.app.error("TextTexture::parseText", "the text '" + text + " starts with '{i:' tag, but has " + elems.length + " elements, it need 3 more elements, ignore...!!!");
						return;
					}

					// parse user data. check them
					short glyphIndex = -1;
					try {
						// If the number fails to parse, glyphIndex stays -1. The tag is then kept
						// in the text, and the method falls through to the default font lookup.
						glyphIndex = Short.parseShort(elems[1]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					if (glyphIndex >= 0) {
						FontMap map = FontMap.byName(elems[0]);
						if (map == null)
							return;

						// If the glyph index is out of range, the method returns with fontData and
						// text unchanged.
						if (glyphIndex >= map.glyphCount)
							return;

						// begin parse params
						fontData = map;

						tagParams = new short[4];
						tagParams[0] = glyphIndex;
						try {
							// If the alignment fails to parse, it stays 0, which matches no case
							// in computeLayout, so x stays 0.
							tagParams[1] = Short.parseShort(elems[2]);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

						// parse text
						text = text.substring(text.indexOf("}") + 1);
						return;
					}
				}

			} else {
				// formatted text
				if (text.startsWith("{f:")) {
					String str = text.substring(3, text.indexOf("}"));
					int index = str.indexOf(":");
					if (index != -1) {
						String[] strAry = str.split(":");
						// If there are fewer than five fields, the method returns before
						// stripping, so the tag stays part of the drawn text.
						if (strAry.length < 5) {
							Gdx.app.log("TextTexture::parseText", "the text '" + text + " starts with '{f:' tag, but has " + strAry.length + " elements, it need 5 more elements, ignore...!!!");
							return;
						}

						// set color from the third element
						if (strAry[2].length() > 0) {
							if (!strAry[2].startsWith("#")) {
								Gdx.app.error("TextTexture", "Oh, your set of color is invalid : " + strAry[2] + "! The valid format likes #12345678");
								TextStyle.setColor(0xffffffff);

							} else {
								// The value is parsed as a long because ARGB values above
								// 0x7fffffff overflow an int parse, and the cast keeps the low 32
								// bits. For example, "#ff00ff00" becomes 0xff00ff00.
								TextStyle.setColor((int) Long.parseLong(strAry[2].substring(1), 16));
							}
						}

						if (strAry[4].length() > 0) {
							tagParams = new short[2 + 1];
							tagParams[0] = Short.parseShort(strAry[4]);
						}
					}

					// The tag is stripped and the charset built even when the tag holds no ':'.
					text = text.substring(text.indexOf('}') + 1);
					buildCharset();
					return;

				} else if (font != null)
					return;

				// An earlier {f:} text sets textBuilt, so new untagged text joins the charset
				// instead of taking a BitmapFont.
				if (textBuilt) {
					buildCharset();
					return;
				}
			}
		}

		// check if font exists
		if (fontData == null) {
			// An unknown name falls back to "default". font can still be null when "default" is
			// missing as well, and then draw has no BitmapFont to use.
			if (!GameState.fontMapCache.containsKey(fontName))
				fontName = "default";

			font = (BitmapFont) GameState.fontMapCache.get(fontName);
			if (font == null)
				Gdx.app.error("TextTexture", "fontName " + fontName + " is not exist! can't draw text: " + TextStyle.debugName);
		}

	}

	// draw text use font
	private final void drawText(BitmapFont f, SpriteBatch batch, float x, float y) {
		// The font may be shared through the cache, so its colour is saved here and restored
		// afterwards for other users.
		savedColor = f.getColor().cpy();

		int color = TextStyle.textColor;
		// The colour unpacks as ARGB: 0x80ff0000 gives r 1, g 0, b 0 and an alpha of about 0.502.
		// The >>> shift keeps the alpha from going negative.
		f.setColor((float) ((color & 0x00ff0000) >> 16) / 255.0F, (float) ((color & 0x0000ff00) >> 8) / 255.0F, (float) (color & 0x000000ff) / 255.0F, (float) ((color & 0xff000000) >>> 24) / 255.0F);
		if (useShadow)
			f.drawWithShadow(batch, text, x, MathUtils.snap(y, TextStyle.offsetY) + TextStyle.offsetY);
		else
			f.draw(batch, text, x, MathUtils.snap(y, TextStyle.offsetY) + TextStyle.offsetY);

		f.setColor(savedColor);// restore previous Color
	}

	private void buildCharset() {
		StringBuilder strBuilder = new StringBuilder(GameState.charset);
		// finding sub-chars that have not builded!
		for (int i = 0, len = text.length(); i < len; i++) {
			// check if it exist
			char c = text.charAt(i);
			// The builder length is read again for each character, so a repeated character in the
			// same text is found and appended only once.
			int pos = strBuilder.length();
			boolean found = false;
			for (int j = 0; j < pos; j++) {
				if (c == strBuilder.charAt(j)) {
					found = true;
					break;
				}
			}

			if (!found) {
				strBuilder.append(c);
				GameState.charsetChanged = true;
			}
		}

		// The flag is forced on when no charset font exists yet, even if no character was new.
		if (GameState.charsetFont == null)
			GameState.charsetChanged = true;

		// save the new string
		GameState.charset = strBuilder.toString();
		textBuilt = true;
	}

	private void computeLayout() {
		try {
			if (fontData != null) {
				FontGlyph g = fontData.getGlyph(tagParams[0], 0, false);
				int align = tagParams[1];
				short x = 0;

				float w = g.getWidth();
				// Alignment code 8 aligns right, 2 centres and 4 aligns left. With screenWidth
				// 480, four chars and a w of 20, centre gives 240 - 40 + 10 = 210 and right gives
				// 480 - 80 + 10 = 410.
				switch (align) {
				// right
				case 8:
					x = (short) ((x + (TextStyle.screenWidth - (text.length() * w))) + (w / 2));
					break;

				// horizontal center
				case 2:
					x = (short) ((x + ((TextStyle.screenWidth >> 1) - ((text.length() * w) / 2))) + (w / 2));
					break;

				// left
				case 4:
					x = (short) (x + (w / 2));
					break;
				}

				// the default translate of glyph is orign at center
				tagParams[2] = x;
				tagParams[3] = (short) (g.getHeight() >> 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void setValue(byte id, Object... vars) {
		// Only id 1 is handled: vars[0] is turned into a string and set as the text.
		switch (id) {
		case 1:
			setText(String.valueOf(vars[0]));
			break;

		default:
			Gdx.app.error("TextTexture", "unknown type " + id + " when setValue");
			break;

		}
	}

	@Override
	public final void draw(SpriteBatch batch, float x, float y) {
		// When textBuilt is true but no charset font exists yet, nothing is drawn, even if font or
		// fontData are set.
		if (textBuilt) {
			if (GameState.charsetFont != null)
				drawText(GameState.charsetFont, batch, x, y);
		} else if (font != null)
			drawText(font, batch, x, y);
		else if (fontData != null && fontData.loaded)
			fontData.draw(batch, text, tagParams[0], x + tagParams[2], tagParams[3] + MathUtils.snap(y, TextStyle.offsetY));
	}

	@Override
	public final void attach(TextStyle style) {
		super.attach(style);
		// Text given to the constructor is parsed here, once a style is attached.
		if (text != null) {
			parseText();
			computeLayout();
		}
	}

	@Override
	public final void release() {
		// fontData stays assigned after dispose, so draw still checks its loaded flag.
		font = null;
		if (fontData != null)
			fontData.dispose();
	}

	public final void setText(String str) {
		// fontData, tagParams, font and textBuilt from earlier text are not cleared, so they carry
		// over into this parse.
		text = str;
		if (text != null) {
			parseText();
			computeLayout();
		}
	}

}
