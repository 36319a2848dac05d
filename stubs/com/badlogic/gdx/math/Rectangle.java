// Stand-in for libgdx com.badlogic.gdx.math.Rectangle.
package com.badlogic.gdx.math;

/** A rectangle: x, y (top-left in the y-down design space), width, height. */
public class Rectangle {
	public float x;
	public float y;
	public float width;
	public float height;

	public Rectangle() {
	}

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + width + "," + height;
	}
}
