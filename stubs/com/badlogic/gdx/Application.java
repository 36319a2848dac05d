// Stand-in for libgdx com.badlogic.gdx.Application: only its logging.
package com.badlogic.gdx;

import android.util.Log;

/** Logging to android Log. */
public class Application {
	/** Logs an information message. */
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	/** Logs an error message. */
	public void error(String tag, String message) {
		Log.e(tag, message);
	}
}
