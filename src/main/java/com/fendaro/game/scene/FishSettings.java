package com.fendaro.game.scene;

import com.mitevik.scene.SceneController;
import com.zalrovex.lib.text.FormScript;
import com.zalrovex.lib.text.Settings;

/**
 * The game's settings, created by reflection from the class AppActivity hands to
 * HualeActivity.initialize. It gives the form engine the game's form script.
 */
public final class FishSettings implements Settings {
    public FishSettings() {
    }

    @Override
    public FormScript createScript() {
        return new SceneController();
    }
}
