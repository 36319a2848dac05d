package com.mitevik.scene;

import com.bellenor.ad.HualeAndroidAd;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.Listener;
import com.zalrovex.lib.util.Storage;

/**
 * Back key (event 4) on the game form: does what the pause button (code 26) does.
 */
final class GameFormHandler implements Listener {
    GameFormHandler(final SceneController script) {
    }

    @Override
    public boolean onEvent() {
        Storage.save();
        if (GameState.hasFlag(16)) {
            HualeAndroidAd.$this.showAd(true, (byte) 2, (byte) 1);
        }
        FormManager.open(null, "pause");
        return true;
    }
}
