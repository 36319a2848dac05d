/*
 * A completion callback that does nothing and only holds its owning NumberLabel.
 */
package com.fendaro.fish;

import tween.core.Callback;

final class NoopAction implements Callback {
    final NumberLabel owner;

    NoopAction(NumberLabel owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
    }
}
