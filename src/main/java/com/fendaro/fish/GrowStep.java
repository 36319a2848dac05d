package com.fendaro.fish;

import tween.core.Callback;

/**
 * Final pop step: settle at scale 1.0 over 0.1s, with no further callback.
 */
final class GrowStep implements Callback {
	final ShrinkStep owner;
	private final Fish2 target;

	GrowStep(ShrinkStep owFish2, Fish2 target) {
		this.owner = owFish2;
		this.target = target;
	}

	@Override
	public final void onComplete() {
		com.zalrovex.lib.tween.ScaleTween.to(target, 1.0f, 1.0f, 0.1f);
	}
}
