package com.mitevik.scene;

import com.zalrovex.lib.form.FormManager;
import tween.core.Callback;

/**
 * Closes the help form (9) once its elements have slid out.
 */
final class HelpCloseListener implements Callback {
    HelpCloseListener(final SceneController script) {
    }

    @Override
    public void onComplete() {
        FormManager.close(9);
    }
}
