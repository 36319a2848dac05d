/*
 * Starts a banner's exit chain. The panel scales to 0.99 over 0.3 seconds, then SlideOutAction
 * moves it 400 units toward smaller x, then ShrinkEndAction shrinks it.
 */
package com.fendaro.fish;

import com.zalrovex.lib.tween.ScaleTween;

import tween.core.Callback;

final class MoveOutAction implements Callback {
    final BonusBanner target;

    MoveOutAction(BonusBanner owner) {
        this.target = owner;
    }

    @Override
    public final void onComplete() {
        ScaleTween.to(this.target.panel, 0.99f, 0.99f, 0.3f).setListener(new SlideOutAction(this));
    }
}
