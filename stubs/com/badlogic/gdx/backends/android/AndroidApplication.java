// Stand-in for libgdx com.badlogic.gdx.backends.android.AndroidApplication: an Activity whose game view
// renders on an android Canvas (no GL).
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

/** An Activity that runs an ApplicationListener in a {@link GameView}. */
public class AndroidApplication extends Activity {
	/** The view of the last initializeForView, for {@link #getFrame()}. */
	private static GameView lastView;

	private GameView view;

	/**
	 * Sets up Gdx for this activity and returns the view that runs the listener's frames; the
	 * caller adds it to its layout.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		Gdx.files = new Files(getAssets());
		view = new GameView(this, listener);
		lastView = view;
		return view;
	}

	/** The Bitmap of the last frame drawn (live: the next frame draws into it), or null before any. */
	public static Bitmap getFrame() {
		return lastView == null ? null : lastView.getFrame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (view != null)
			view.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (view != null)
			view.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (view != null)
			view.destroy();
	}
}
