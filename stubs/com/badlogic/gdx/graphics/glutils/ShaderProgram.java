// Stand-in for libgdx com.badlogic.gdx.graphics.glutils.ShaderProgram: a field type only, as there
// are no shaders without GL.
package com.badlogic.gdx.graphics.glutils;

/** A shader program; never created, as the renderer is an android Canvas. */
public class ShaderProgram {
}
