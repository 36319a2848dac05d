// Stand-in for libgdx com.badlogic.gdx.backends.android.AndroidApplicationConfiguration.
package com.badlogic.gdx.backends.android;

/** Settings for initializeForView. */
public class AndroidApplicationConfiguration {
	/** Whether to use OpenGL ES 2.0; the Canvas renderer uses no GL, so it changes nothing. */
	public boolean useGL20;
}
