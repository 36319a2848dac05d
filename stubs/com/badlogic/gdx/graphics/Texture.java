// Stand-in for libgdx com.badlogic.gdx.graphics.Texture: an android Bitmap decoded from a file.
package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

/** An image, kept as a Bitmap. */
public class Texture {
	public Bitmap bitmap;

	/** Decodes the image file (PNG, JPEG...). */
	public Texture(FileHandle file) {
		try (InputStream in = file.read()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file, e);
		}
		if (bitmap == null)
			throw new RuntimeException("Couldn't decode image: " + file);
	}

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
