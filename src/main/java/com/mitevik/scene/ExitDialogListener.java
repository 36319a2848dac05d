package com.mitevik.scene;

import com.zalrovex.lib.form.FormManager;
import tween.core.Callback;

/**
 * Closes the exit form (2) once it has slid out.
 */
final class ExitDialogListener implements Callback {
    ExitDialogListener(final SceneController script) {
    }

    @Override
    public void onComplete() {
        FormManager.close(2);
    }
}
