/*
 * Animates an element's X and Y scale from the values it has when created to the given ones, each
 * frame through Tween.update.
 */
package com.zalrovex.lib.tween;

import com.zalrovex.lib.text.UiElement;

/**
 * Scales an element about the origin it already has.
 */
public final class ScaleTween extends Tween {
	private final float fromX, fromY, toX, toY;

	private ScaleTween(UiElement target, float scaleX, float scaleY, float seconds) {
		super(target, seconds);
		// getScale returns only the X scale; the Y start comes from getScaleY.
		fromX = target.getScale();
		fromY = target.getScaleY();
		toX = scaleX;
		toY = scaleY;
	}

	public static Tween to(UiElement target, float scaleX, float scaleY, float seconds) {
		return new ScaleTween(target, scaleX, scaleY, seconds);
	}

	@Override
	protected void apply(float t) {
		target.setScale(lerp(fromX, toX, t), lerp(fromY, toY, t));
	}
}
