package com.mitevik.scene;

import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.tween.FadeTween;
import tween.core.Callback;

/**
 * After the first island has faded in on the map, fades in the other four and shows the
 * required-level label of each island that is still locked.
 */
final class MapShowListener implements Callback {
    private final SceneController script;

    MapShowListener(final SceneController script) {
        this.script = script;
    }

    @Override
    public void onComplete() {
        final UiElement[] buttons = {script.maldivesBtn, script.reefBtn, script.coralseaBtn, script.bermudaBtn};
        final UiElement[] labels = {script.labelMald, script.labelReef, script.labelCoral, script.labelBerm};
        for (int i = 0; i < buttons.length; i++) {
            FadeTween.to(buttons[i], 1.0f, 0.5f);
            labels[i].setVisible(SceneController.sceneUnlockArr[i + 1] == 0);
        }
    }
}
