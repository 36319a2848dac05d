package com.fendaro.fish;

import com.zalrovex.lib.text.Listener;

/**
 * Ends the laser beam when its one-shot animation is over (event 2 of the beam): the scene stops
 * drawing it.
 */
final class EffectEndCallback implements Listener {
    final FishingScene owner;

    EffectEndCallback(FishingScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEvent() {
        owner.laserBeam = null;
        owner.laserFired = false;
        return true;
    }
}
