package com.fendaro.fish;

import com.zalrovex.lib.text.Listener;

/**
 * Frees one spawn slot for the id in Fish.caughtCount when event 2 fires.
 */
final class SpawnDecrement implements Listener {
	@Override
	public final boolean onEvent() {
		FishSpawner2.spawnedCounts[Fish.caughtCount]--;
		return true;
	}
}
