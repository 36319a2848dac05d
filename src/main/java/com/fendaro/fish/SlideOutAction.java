/*
 * The middle step of the banner exit chain: it slides the panel 400 units toward smaller x over
 * 0.2 seconds, keeping y, then hands off to ShrinkEndAction.
 */
package com.fendaro.fish;

import com.zalrovex.lib.tween.MoveTween;

import tween.core.Callback;

final class SlideOutAction implements Callback {
    final MoveOutAction owner;

    SlideOutAction(MoveOutAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        MoveTween.to(owner.target.panel, owner.target.panel.x - 400, owner.target.panel.y, 0.2f).setListener(new ShrinkEndAction(this));
    }
}
