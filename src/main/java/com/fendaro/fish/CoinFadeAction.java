package com.fendaro.fish;

import com.zalrovex.lib.tween.FadeTween;
import com.zalrovex.lib.tween.ScaleTween;

import tween.core.Callback;

final class CoinFadeAction implements Callback {
    final Coin owner;
    private final Coin target;

    CoinFadeAction(Coin owner, Coin target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        // Shrinks the coin almost to nothing and fades it out over 0.5 s, so Fish drops it from its list.
        ScaleTween.to(target, 0.0001f, 0.0001f, 0.5f);
        FadeTween.to(target, 0.0001f, 0.5f);
    }
}
