package com.fendaro.fish;

import com.zalrovex.lib.text.Listener;

/**
 * Frees one spawn slot for the fish's queue id when event 2 fires.
 */
final class SpawnDecrement implements Listener {
	private final int id;

	SpawnDecrement(int id) {
		this.id = id;
	}

	@Override
	public final boolean onEvent() {
		FormationSpawner.spawnedCounts[id]--;
		return true;
	}
}
