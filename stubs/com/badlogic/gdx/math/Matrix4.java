// Stand-in for libgdx com.badlogic.gdx.math.Matrix4: a type only; the Canvas keeps the transform.
package com.badlogic.gdx.math;

/** The batch's transform; the canvas renderer keeps the real one in the Canvas. */
public class Matrix4 {
}
