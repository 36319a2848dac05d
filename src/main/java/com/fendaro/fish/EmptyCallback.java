package com.fendaro.fish;

import tween.core.Callback;

/**
 * Completion callback that does nothing; owner is only stored here.
 */
final class EmptyCallback implements Callback {
	final Fish2 owner;

	EmptyCallback(Fish2 owFish2) {
		this.owner = owFish2;
	}

	@Override
	public final void onComplete() {
	}
}
