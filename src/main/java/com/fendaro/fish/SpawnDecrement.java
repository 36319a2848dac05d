package com.fendaro.fish;

import com.zalrovex.lib.sprite.EventListener;

/**
 * Frees one spawn slot for the id in Fish.caughtCount when event 2 fires.
 */
final class SpawnDecrement implements EventListener {
	@Override
	public final boolean onEvent() {
		FishSpawner2.spawnedCounts[Fish.caughtCount]--;
		return true;
	}
}
