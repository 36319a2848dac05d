package com.zalrovex.lib.util;

/**
 * Number helpers for drawing.
 */
public final class MathUtils {

	/**
	 * Moves y to the nearest value at which y + offset is a whole unit, so text drawn at
	 * y + offset starts on a whole unit.
	 */
	public static float snap(float y, int offset) {
		return Math.round(y + offset) - offset;
	}
}
