/*
 * Second step of the net pop-in: once the overshoot to 1.1 ends, shrinks to 0.9 over 0.1 and
 * chains GrowStep.
 */
package com.fendaro.fish;

import tween.core.Callback;

final class ShrinkStep implements Callback {
	final FishNet owner;
	private final FishNet target;

	ShrinkStep(FishNet owner, FishNet target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onComplete() {
		com.zalrovex.lib.tween.ScaleTween.to(target, 0.9f, 0.9f, 0.1f)
				.setListener(new GrowStep(this, target));
	}
}
