// Stand-in for libgdx com.badlogic.gdx.Gdx: the engine's global services, on Android without GL.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Global access to the engine's services. {@code files} is set by AndroidApplication.initializeForView
 * (it needs the activity's assets); the others exist from the start.
 */
public final class Gdx {
	/** Logging. */
	public static Application app = new Application();
	/** Asset and absolute files. */
	public static Files files;
	/** GL calls (no GL: the renderer is an android Canvas). */
	public static GL20 gl = new GL20();
	/** Touch input. */
	public static Input input = new Input();
	/** Frame size and timing. */
	public static Graphics graphics = new Graphics();

	private Gdx() {
	}
}
