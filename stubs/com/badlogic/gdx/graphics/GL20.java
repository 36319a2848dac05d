// Stand-in for libgdx com.badlogic.gdx.graphics.GL20 (the type of Gdx.gl): there is no GL here.
package com.badlogic.gdx.graphics;

/** GL state calls. The renderer draws on an android Canvas, which always blends by alpha. */
public class GL20 {
	public static final int GL_BLEND = 0x0BE2;
	public static final int GL_SRC_ALPHA = 0x0302;
	public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

	/** No GL: capabilities such as blending are always on for a Canvas. */
	public void glEnable(int capability) {
		// nothing to switch: a Canvas blends source-over by default
	}

	/** No GL: a Canvas blends source-over (src alpha, one minus src alpha). */
	public void glBlendFunc(int sfactor, int dfactor) {
		// nothing to set: a Canvas blends source-over by default
	}
}
