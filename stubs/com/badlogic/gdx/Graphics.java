// Stand-in for libgdx com.badlogic.gdx.Graphics: frame size and the time since the last frame.
package com.badlogic.gdx;

/** Frame size and timing, updated by the view before each frame. */
public class Graphics {
	private float deltaTime;
	private int width;
	private int height;

	/** Seconds since the last frame. */
	public float getDeltaTime() {
		return deltaTime;
	}

	/** View width in pixels. */
	public int getWidth() {
		return width;
	}

	/** View height in pixels. */
	public int getHeight() {
		return height;
	}

	/** Called by the view before a frame. */
	public void update(int width, int height, float deltaTime) {
		this.width = width;
		this.height = height;
		this.deltaTime = deltaTime;
	}
}
