// Stand-in for libgdx com.badlogic.gdx.Application: only its logging, under the names the code calls.
package com.badlogic.gdx;

import android.util.Log;

/** Logging to android Log. */
public class Application {
	/** Logs an information message. */
	public void a(String tag, String message) {
		Log.i(tag, message);
	}

	/** Logs an error message. */
	public void b(String tag, String message) {
		Log.e(tag, message);
	}
}
