/*
 * A callback that shrinks its BonusBanner target almost to nothing over 0.1 seconds.
 */
package com.fendaro.fish;

import com.zalrovex.lib.tween.ScaleTween;

import tween.core.Callback;

final class ShrinkAction implements Callback {
    final BonusBanner owner;
    private final BonusBanner target;

    ShrinkAction(BonusBanner owner, BonusBanner target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        ScaleTween.to(target, 0.0001f, 0.0001f, 0.1f);
    }
}
