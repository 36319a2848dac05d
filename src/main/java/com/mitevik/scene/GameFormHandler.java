package com.mitevik.scene;

import com.zalrovex.lib.text.Listener;

/**
 * Back key (event 4) on the game form: does what the pause button (code 26) does.
 */
final class GameFormHandler implements Listener {
    private final SceneController script;

    GameFormHandler(final SceneController script) {
        this.script = script;
    }

    @Override
    public boolean onEvent() {
        script.onAction((byte) 26);
        return true;
    }
}
