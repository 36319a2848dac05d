/*
 * Reads a whole asset into memory and decodes it as UTF-8, turning read failures into unchecked
 * exceptions.
 */
package com.zalrovex.lib.util;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the game's data files, assets "data/<name>", as text.
 */
public final class Assets {

	/** The UTF-8 text of asset "data/<name>". */
	public static String loadText(String name) {
		InputStream in = Gdx.files.internal("data/" + name).read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Stops at -1, the end of the stream; with a non-empty buffer, read never returns 0.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("cannot read data/" + name, e);
		} finally {
			try {
				// A close failure is only printed, so it cannot replace the returned text or the
				// thrown exception.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
