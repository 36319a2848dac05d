// Stand-in for libgdx com.badlogic.gdx.InputProcessor: input events, touch positions in view pixels.
package com.badlogic.gdx;

/** Receives input events. Returns true when the event was handled. */
public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean keyUp(int keycode);

	boolean keyTyped(char character);

	boolean touchDown(int x, int y, int pointer, int button);

	boolean touchUp(int x, int y, int pointer, int button);

	boolean touchDragged(int x, int y, int pointer);

	boolean mouseMoved(int x, int y);

	boolean scrolled(int amount);
}
