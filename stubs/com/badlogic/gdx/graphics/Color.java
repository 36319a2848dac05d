// Stand-in for libgdx com.badlogic.gdx.graphics.Color: an RGBA colour, components 0..1.
package com.badlogic.gdx.graphics;

/** An RGBA colour with components from 0 to 1. */
public class Color {
	public float r;
	public float g;
	public float b;
	public float a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** A copy of this colour. */
	public Color cpy() {
		return new Color(r, g, b, a);
	}

	/** The colour as an android ARGB int, its alpha multiplied by {@code alpha}. */
	public int toArgb(float alpha) {
		return android.graphics.Color.argb(channel(a * alpha), channel(r), channel(g), channel(b));
	}

	private static int channel(float v) {
		return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
	}
}
