// Stand-in for libgdx com.badlogic.gdx.graphics.OrthographicCamera: a type only.
package com.badlogic.gdx.graphics;

/** An orthographic camera; the canvas renderer keeps its transform in the Canvas itself. */
public class OrthographicCamera extends Camera {
}
