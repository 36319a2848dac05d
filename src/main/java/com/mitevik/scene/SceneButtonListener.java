package com.mitevik.scene;

import com.fendaro.fish.FishingScene;
import com.zalrovex.lib.form.FormManager;
import tween.core.Callback;

/**
 * After the pressed island button has shrunk, restores its scale, switches to the game form
 * named in openScene and starts the game.
 */
final class SceneButtonListener implements Callback {
    private final SceneController script;

    SceneButtonListener(final SceneController script) {
        this.script = script;
    }

    @Override
    public void onComplete() {
        script.currentButton.setScale(script.currentButton.width * 0.5f, script.currentButton.height * 0.5f, 1.0f, 1.0f);
        FormManager.switchTo("GameForm", script.currentSceneName, true, new Object[0]);
        FishingScene.startGame();
    }
}
