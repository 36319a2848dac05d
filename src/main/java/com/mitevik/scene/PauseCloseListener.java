package com.mitevik.scene;

import com.fendaro.fish.FishingScene;
import com.zalrovex.lib.form.FormManager;
import tween.core.Callback;
import com.zalrovex.lib.util.TimerManager;

/**
 * Closes the pause form (16) once it has slid up and resumes play: the reverse of what loading
 * the pause form stopped.
 */
final class PauseCloseListener implements Callback {
    PauseCloseListener(final SceneController script) {
    }

    @Override
    public void onComplete() {
        FormManager.close(16);
        FishingScene.gameStarted = true;
        TimerManager.resume(FishingScene.idleTimerId);
    }
}
