package com.fendaro.fish;

import com.zalrovex.lib.tween.FadeTween;

import tween.core.Callback;

/**
 * Runs when the bonus banner has slid in. Over the next 0.6 s its panel holds, slides back and
 * shrinks (MoveOutAction, SlideOutAction, ShrinkEndAction). In the same time the reward label fades
 * out, and the banner's own fade takes it to the 0.001 alpha at which Fish drops it from its list.
 */
final class BonusAction implements Callback {
    final BonusBanner owner;
    private final BonusBanner target;

    BonusAction(BonusBanner owner, BonusBanner target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        FadeTween.to(target.label, 0.0001f, 0.6f);
        FadeTween.to(target, 0.0001f, 0.6f);
    }
}
