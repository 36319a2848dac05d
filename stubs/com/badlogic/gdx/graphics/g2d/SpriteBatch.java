// Stand-in for libgdx com.badlogic.gdx.graphics.g2d.SpriteBatch: draws straight onto an android Canvas.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * Draws textures on {@link #canvas}, which the view sets to a Canvas over the frame's Bitmap before
 * each render. The last batch created is {@link #current}.
 */
public class SpriteBatch {
	/** The batch the view draws each frame with (the last one created). */
	public static SpriteBatch current;

	/** This frame's canvas, set by the view. */
	public Canvas canvas;

	private Color color = new Color(1f, 1f, 1f, 1f);
	private final Matrix4 transform = new Matrix4();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	public SpriteBatch() {
		current = this;
	}

	/** Begin: a Canvas draws at once, so there is nothing to prepare. */
	public void begin() {
		// drawing on a Canvas needs no begin
	}

	/** End: a Canvas draws at once, so nothing is pending. */
	public void end() {
		// nothing is buffered
	}

	/** Flush: a Canvas draws at once, so nothing is pending. */
	public void flush() {
		// nothing is buffered
	}

	/** The transform matrix (the Canvas applies the real transform). */
	public Matrix4 getTransformMatrix() {
		return transform;
	}

	/** Sets the colour; its alpha multiplies what is drawn. */
	public void setColor(float r, float g, float b, float a) {
		color = new Color(r, g, b, a);
	}

	/** The colour (a later setColor does not change the returned object). */
	public Color getColor() {
		return color;
	}

	/**
	 * Draws the source rectangle of the texture into (x, y, width, height), scaled and rotated
	 * (degrees, clockwise on screen) about (x + originX, y + originY), flipped within its rectangle,
	 * with the batch colour's alpha.
	 */
	public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		canvas.save();
		canvas.translate(x + originX, y + originY);
		if (rotation != 0f)
			canvas.rotate(rotation);
		if (scaleX != 1f || scaleY != 1f)
			canvas.scale(scaleX, scaleY);
		dst.set(-originX, -originY, width - originX, height - originY);
		if (flipX || flipY)
			canvas.scale(flipX ? -1f : 1f, flipY ? -1f : 1f, dst.centerX(), dst.centerY());
		src.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, color.a)) * 255f));
		canvas.drawBitmap(texture.bitmap, src, dst, paint);
		canvas.restore();
	}
}
