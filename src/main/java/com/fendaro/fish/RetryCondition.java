package com.fendaro.fish;

import com.zalrovex.lib.text.Listener;

final class RetryCondition implements Listener {
    final Fish owner;

    RetryCondition(Fish owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEvent() {
        // Resets the owning fish and always reports true.
        this.owner.reset();
        return true;
    }
}
