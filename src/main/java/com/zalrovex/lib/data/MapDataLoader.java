/*
 * Reads a binary font-map description from a DataReader into the fields of a FontMap and then
 * calls its prepare method. Sections are read in a fixed order: font names, glyph ranges, range
 * map and offsets, regions, chars, kernels, glyphs, pairs, quad and sheet coordinates, then info
 * bytes. Each section begins with its own count, and nothing marks where a section starts, so the
 * stream must hold the sections in exactly this order. A short read anywhere surfaces as the
 * IOException of the reader.
 */
package com.zalrovex.lib.data;

import com.zalrovex.lib.font.FontMap;
import com.zalrovex.lib.font.GlyphRange;
import com.zalrovex.lib.font.Region;
import com.zalrovex.lib.util.DataReader;

import java.io.IOException;

public final class MapDataLoader {

	public static final void readMapData(DataReader dis, FontMap fm) throws IOException {
		// read font names. suit images
		fm.fontNames = new String[dis.readByte() & 0xFF];
		for (short i = 0; i < fm.fontNames.length; ++i) {
			fm.fontNames[i] = dis.readString();
			// The count byte is one less than the loop bound, so the inner loop runs once per
			// count: a byte of 2 gives cnt 3 and reads two image names. These names are only
			// printed and never stored in the FontMap.
			short cnt = (short) ((dis.readByte() & 0xFF) + 1);

			// suit images
			for (short j = 1; j < cnt; ++j) {
				System.out.println("suit map image " + dis.readString());
			}
		}
		
		// glyph ranges
		fm.glyphRanges = new GlyphRange[dis.readShort()];
		// Each range record is nine bytes: one unsigned type byte, then start, end, offset and
		// length as shorts.
		for (short i = 0; i < fm.glyphRanges.length; ++i) {
			fm.glyphRanges[i] = new GlyphRange();
			fm.glyphRanges[i].type = dis.readByte() & 0xFF;
			fm.glyphRanges[i].start = dis.readShort();
			fm.glyphRanges[i].end = dis.readShort();
			fm.glyphRanges[i].offset = dis.readShort();
			fm.glyphRanges[i].length = dis.readShort();
		}
		
		// range map and offsets
		fm.rangeCount = dis.readShort();
		// When rangeCount is zero, rangeMap stays unassigned. The offset table below still reads
		// rangeCount + 1 shorts, so a zero count still consumes one short.
		if (fm.rangeCount > 0) {
			fm.rangeMap = new byte[fm.rangeCount];
			dis.readFully(fm.rangeMap);
		}
		
		fm.rangeOffsets = new short[fm.rangeCount + 1];
		for (short i = 0; i < fm.rangeOffsets.length; ++i)
			fm.rangeOffsets[i] = dis.readShort();
		
		// regions
		fm.regionCount = dis.readShort();
		// A region record reads kind, left, top and right but no bottom, which makes it seven
		// bytes. A kernel record below also reads bottom, which makes it nine bytes.
		if (fm.regionCount > 0) {
			fm.regions = new Region[fm.regionCount];
			for (short i = 0; i < fm.regions.length; ++i) {
				fm.regions[i] = new Region();
				fm.regions[i].kind = dis.readByte();
				fm.regions[i].left = dis.readShort();
				fm.regions[i].top = dis.readShort();
				fm.regions[i].right = dis.readShort();
			}
		}
		
		// chars
		fm.charCount = dis.readShort();
		// read chars indexes
		fm.charIndexes = new byte[fm.charCount << 1];
		// Char indexes take two bytes per char, so a charCount of 10 reads 20 bytes.
		dis.readFully(fm.charIndexes);
		
		// read chars flags
		fm.charFlags = new byte[fm.charCount];
		dis.readFully(fm.charFlags);
		
		// read chars offsets
		fm.charOffsets = new short[fm.charCount + 1];
		// This offset table, like the range and glyph tables, reads one more short than its count.
		for (short i = 0; i < fm.charOffsets.length; ++i) {
			fm.charOffsets[i] = dis.readShort();
		}
	
		// kernels
		fm.kernelCount = dis.readShort();
		fm.kernels = new Region[fm.kernelCount];
		for (short i = 0; i < fm.kernelCount; ++i) {
			fm.kernels[i] = new Region();
			fm.kernels[i].kind = dis.readByte();
			fm.kernels[i].left = dis.readShort();
			fm.kernels[i].top = dis.readShort();
			fm.kernels[i].right = dis.readShort();
			fm.kernels[i].bottom = dis.readShort();
		}
		
		// glyphs datas. all short is 16 bit
		fm.glyphCount = dis.readShort();

		// character indexes
		fm.glyphIndex = new byte[fm.glyphCount];
		dis.readFully(fm.glyphIndex);

		fm.glyphWidth = new byte[fm.glyphCount];
		dis.readFully(fm.glyphWidth);
		
		fm.glyphOffsets = new short[fm.glyphCount + 1];
		for (short i = 0; i < fm.glyphOffsets.length; ++i) {
			fm.glyphOffsets[i] = dis.readShort();
		}

		// pairs
		fm.pairCount = dis.readShort();
		// Pairs are stored flat as triples of an int, a sign-extended byte and a short. A
		// pairCount of 2 fills six ints from fourteen bytes.
		fm.pairs = new int[fm.pairCount * 3];
		for (short i = 0; i < fm.pairs.length; i += 3) {
			fm.pairs[i] = dis.readInt();
			fm.pairs[i + 1] = dis.readByte();
			fm.pairs[i + 2] = dis.readShort();
		}

		fm.quadCount = dis.readShort();
		fm.sheetCount = dis.readShort();
		// Both counts are read before either array is filled, so the stream holds quadCount, then
		// sheetCount, then all quad coordinates, then all sheet coordinates, at four shorts per
		// entry.
		fm.quadCoords = new short[fm.quadCount << 2];
		fm.sheetCoords = new short[fm.sheetCount << 2];

		for (short i = 0; i < fm.quadCoords.length; ++i)
			fm.quadCoords[i] = dis.readShort();

		for (short i = 0; i < fm.sheetCoords.length; ++i)
			fm.sheetCoords[i] = dis.readShort();
		
		// read font info
		fm.infoCount = dis.readShort();
		// Each info entry is five raw bytes.
		fm.infoBytes = new byte[fm.infoCount * 5];
		dis.readFully(fm.infoBytes);

		// prepare map data to continue
		fm.prepare();
	}
	
}
