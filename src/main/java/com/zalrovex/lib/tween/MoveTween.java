/*
 * Slides an element's top-left corner linearly from where it is at creation to (x, y), driven each
 * frame by Tween.update.
 */
package com.zalrovex.lib.tween;

import com.zalrovex.lib.text.UiElement;

/**
 * Moves an element to a position.
 */
public final class MoveTween extends Tween {
	private final float fromX, fromY, toX, toY;

	private MoveTween(UiElement target, float x, float y, float seconds) {
		super(target, seconds);
		fromX = target.x;
		fromY = target.y;
		toX = x;
		toY = y;
	}

	public static Tween to(UiElement target, float x, float y, float seconds) {
		return new MoveTween(target, x, y, seconds);
	}

	@Override
	protected void apply(float t) {
		// setPosition shifts the children by the same step, so the whole subtree moves together.
		target.setPosition(lerp(fromX, toX, t), lerp(fromY, toY, t));
	}
}
