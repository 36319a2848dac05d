package com.zalrovex.lib.font;

/**
 * A rectangle of a font map (left, top, right, bottom) with its kind, as MapDataLoader reads it.
 */
public final class Region {

	public byte kind;

	public short left;

	public short top;

	public short right;

	public short bottom;

}
