package com.fendaro.fish;

import com.zalrovex.lib.text.Listener;

/**
 * Ends the cannon's fire animation (event 2 of the cannon): clearing cannonReady makes the next
 * updateAiming show the idle frame again.
 */
final class CannonEndCallback implements Listener {
    final FishingScene owner;

    CannonEndCallback(FishingScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEvent() {
        owner.cannonReady = false;
        return true;
    }
}
