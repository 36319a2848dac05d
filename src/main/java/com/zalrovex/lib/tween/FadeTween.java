/*
 * Fades an element's alpha linearly to a target value; creating it starts it, since the Tween
 * constructor registers it for update.
 */
package com.zalrovex.lib.tween;

import com.zalrovex.lib.text.UiElement;

/**
 * Changes an element's alpha.
 */
public final class FadeTween extends Tween {
	private final float from, to;

	private FadeTween(UiElement target, float alpha, float seconds) {
		super(target, seconds);
		from = target.getAlpha();
		to = alpha;
	}

	public static Tween to(UiElement target, float alpha, float seconds) {
		return new FadeTween(target, alpha, seconds);
	}

	@Override
	protected void apply(float t) {
		// From 1 to 0, t 0.5 gives alpha 0.5.
		target.setAlpha(lerp(from, to, t));
	}
}
