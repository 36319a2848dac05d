// Stand-in for libgdx com.badlogic.gdx.scenes.scene2d.utils.ScissorStack: clipping on the batch's Canvas.
package com.badlogic.gdx.scenes.scene2d.utils;

import android.graphics.Canvas;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

/** Nested clip regions on the current batch's Canvas (which applies its own transform). */
public final class ScissorStack {
	private ScissorStack() {
	}

	/** The Canvas transforms clip rectangles itself, so the area is copied as it is. */
	public static void calculateScissors(Camera camera, Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
		scissor.x = area.x;
		scissor.y = area.y;
		scissor.width = area.width;
		scissor.height = area.height;
	}

	/** Saves the canvas and clips it to the rectangle; undone by popScissors. */
	public static boolean pushScissors(Rectangle scissor) {
		Canvas canvas = SpriteBatch.current.canvas;
		canvas.save();
		canvas.clipRect(scissor.x, scissor.y, scissor.x + scissor.width, scissor.y + scissor.height);
		return true;
	}

	/** Restores the canvas saved by the matching pushScissors. */
	public static void popScissors() {
		SpriteBatch.current.canvas.restore();
	}
}
