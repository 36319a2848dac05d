/*
 * A tween callback that shrinks its LevelUpEffect target almost to nothing over 2.5 seconds.
 */
package com.fendaro.fish;

import com.zalrovex.lib.tween.ScaleTween;

import tween.core.Callback;

final class LevelUpFadeAction implements Callback {
    final LevelUpEffect owner;
    private final LevelUpEffect target;

    LevelUpFadeAction(LevelUpEffect owner, LevelUpEffect target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        ScaleTween.to(target, 0.0001f, 0.0001f, 2.5f);
    }
}
