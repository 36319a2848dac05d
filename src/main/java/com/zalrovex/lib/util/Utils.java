package com.zalrovex.lib.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * File and coordinate helpers for the framework.
 */
public final class Utils {

	/** Where 2: the raw data asset "raw/<name>". */
	public static FileHandle openFile(String name, byte where) {
		if (where == 2)
			return Gdx.files.internal("raw/" + name);
		throw new IllegalArgumentException("unknown file place " + where + " for " + name);
	}

	/**
	 * The y of a rectangle of height h for a clip region. The canvas the game draws on is y-down in
	 * design units, the same space as the callers' y, so the top edge y is already the screen y (a
	 * y-up GL scissor would need the height minus y minus h instead); h does not change it.
	 */
	public static float toScreenY(float y, float h) {
		return y;
	}
}
