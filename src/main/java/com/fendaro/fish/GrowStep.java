/*
 * Last step of the net bounce: when the shrink ends, scales the net back to 1.0 over 0.1.
 */
package com.fendaro.fish;

import tween.core.Callback;

final class GrowStep implements Callback {
	final ShrinkStep owner;
	private final FishNet target;

	GrowStep(ShrinkStep owner, FishNet target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onComplete() {
		com.zalrovex.lib.tween.ScaleTween.to(target, 1.0f, 1.0f, 0.1f);
	}
}
