package com.zalrovex.lib.font;

/**
 * A range of a font map's table, as MapDataLoader reads it: a type, the first and last code, and
 * where its entries start and how many there are.
 */
public final class GlyphRange {

	public int type;

	public short start;

	public short end;

	public short offset;

	public short length;

}
