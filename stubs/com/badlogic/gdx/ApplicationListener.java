// Stand-in for libgdx com.badlogic.gdx.ApplicationListener: the game's life cycle callbacks.
package com.badlogic.gdx;

/** Called by the view: create once, resize on size change, render each frame. */
public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
