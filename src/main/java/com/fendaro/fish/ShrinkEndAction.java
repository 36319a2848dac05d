/*
 * The final step of the banner exit chain: it reaches the panel through SlideOutAction and then
 * MoveOutAction, and shrinks it over 0.1 seconds.
 */
package com.fendaro.fish;

import com.zalrovex.lib.tween.ScaleTween;

import tween.core.Callback;

final class ShrinkEndAction implements Callback {
    final SlideOutAction owner;

    ShrinkEndAction(SlideOutAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        ScaleTween.to(owner.owner.target.panel, 0.0001f, 0.0001f, 0.1f);
    }
}
