/*
 * Tween completion callback that does nothing when the fade ends.
 */
package com.fendaro.fish;

import tween.core.Callback;

final class EmptyCallback implements Callback {
	final FishNet owner;

	EmptyCallback(FishNet owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
	}
}
