// Stand-in for libgdx com.badlogic.gdx.graphics.GL20 (the type of Gdx.g): there is no GL here.
package com.badlogic.gdx;

/** GL state calls. The renderer draws on an android Canvas, which always blends by alpha. */
public class GL20 {
	/** No GL: capabilities such as blending are always on for a Canvas. */
	public void glEnable(int capability) {
		// nothing to switch: a Canvas blends source-over by default
	}

	/** No GL: a Canvas blends source-over (src alpha, one minus src alpha). */
	public void glBlendFunc(int sfactor, int dfactor) {
		// nothing to set: a Canvas blends source-over by default
	}
}
