/*
 * A completion callback that does nothing and only holds its owning ScoreSprite.
 */
package com.fendaro.fish;

import tween.core.Callback;

final class NoopStep implements Callback {
    final ScoreSprite owner;

    NoopStep(ScoreSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
    }
}
