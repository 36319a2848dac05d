package com.mitevik.scene;

import com.zalrovex.lib.form.FormManager;
import tween.core.Callback;

/**
 * Returns from the map to the main form once the back button has slid out.
 */
final class MapBackListener implements Callback {
    MapBackListener(final SceneController script) {
    }

    @Override
    public void onComplete() {
        FormManager.switchTo(null, "main", false, new Object[0]);
    }
}
