package com.fendaro.fish;

import com.zalrovex.lib.text.Listener;

final class DeathEndCallback implements Listener {
    final Fish owner;

    DeathEndCallback(Fish owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEvent() {
        // The death animation is over: resets the owning fish and always reports true.
        this.owner.reset();
        return true;
    }
}
