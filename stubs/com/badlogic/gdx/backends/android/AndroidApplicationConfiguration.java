// Stand-in for libgdx com.badlogic.gdx.backends.android.AndroidApplicationConfiguration.
package com.badlogic.gdx.backends.android;

/** Settings for initializeForView. */
public class AndroidApplicationConfiguration {
	/** The flag the activity sets; the Canvas renderer has no setting that it switches. */
	public boolean a;
}
