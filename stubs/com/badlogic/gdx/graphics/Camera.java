// Stand-in for libgdx com.badlogic.gdx.graphics.Camera: a type only; the Canvas needs no projection.
package com.badlogic.gdx.graphics;

/** A camera; the canvas renderer keeps its transform in the Canvas itself. */
public class Camera {
}
