package com.zalrovex.lib.tween;

import com.zalrovex.lib.text.UiElement;

import java.util.ArrayList;

import tween.core.Callback;

/**
 * A change of an element's values over time. The frame loop advances every running tween with
 * update(delta); at its end a tween sets the end values and calls its listener.
 */
public abstract class Tween {
	private static final ArrayList<Tween> running = new ArrayList<Tween>();

	protected final UiElement target;
	private final float duration;
	private float elapsed;
	private Callback listener;

	protected Tween(UiElement target, float duration) {
		this.target = target;
		this.duration = duration;
		synchronized (running) {
			running.add(this);
		}
	}

	public Tween setListener(Callback listener) {
		this.listener = listener;
		return this;
	}

	/** Applies the values at progress t, from 0 (start) to 1 (end). */
	protected abstract void apply(float t);

	public static void update(float delta) {
		Tween[] now;
		synchronized (running) {
			now = running.toArray(new Tween[running.size()]);
		}
		for (Tween tween : now) {
			tween.elapsed += delta;
			float t = tween.duration <= 0 ? 1f : Math.min(1f, tween.elapsed / tween.duration);
			tween.apply(t);
			if (t >= 1f) {
				synchronized (running) {
					running.remove(tween);
				}
				if (tween.listener != null) {
					tween.listener.onComplete();
				}
			}
		}
	}

	protected static float lerp(float from, float to, float t) {
		return from + (to - from) * t;
	}
}
