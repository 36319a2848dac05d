package com.zalrovex.lib.text;

import font.engine.FontLoader;

/**
 * Creates the game's font loader.
 */
public final class FontFactory {
	private FontFactory() {
	}

	public static FontLoader create() {
		return new FontLoader();
	}
}
