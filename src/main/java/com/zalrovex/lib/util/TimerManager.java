package com.zalrovex.lib.util;

import java.util.ArrayList;

/**
 * Game-time timers, advanced by the frame loop through update(deltaMs). A timer calls its
 * listener each time its period has passed: mode 2 repeats, mode 1 fires once and is removed.
 * Timers can be paused and resumed; negative ids (callers' "no timer" marks) are ignored.
 */
public final class TimerManager {

	private static final class Timer {
		short id;
		TimerListener listener;
		int period;
		byte mode;
		int elapsed;
		boolean paused;
		boolean removed;
	}

	private static final ArrayList<Timer> timers = new ArrayList<Timer>();

	private static short nextId = 0;

	/** Starts a timer and returns its id. */
	public static synchronized short create(TimerListener listener, int periodMs, byte mode) {
		if (periodMs <= 0)
			throw new IllegalArgumentException("timer period must be positive: " + periodMs);
		if (mode != 1 && mode != 2)
			throw new IllegalArgumentException("unknown timer mode " + mode);

		Timer t = new Timer();
		t.id = freeId();
		t.listener = listener;
		t.period = periodMs;
		t.mode = mode;
		timers.add(t);
		return t.id;
	}

	public static synchronized void remove(short id) {
		Timer t = find(id);
		if (t != null) {
			t.removed = true;
			timers.remove(t);
		}
	}

	public static synchronized void pause(short id) {
		Timer t = find(id);
		if (t != null)
			t.paused = true;
	}

	/** Lets a paused timer run on; the time it had already counted is kept. */
	public static synchronized void resume(short id) {
		Timer t = find(id);
		if (t != null)
			t.paused = false;
	}

	/** Advances every running timer by deltaMs and fires those whose period has passed. */
	public static synchronized void update(int deltaMs) {
		if (deltaMs <= 0 || timers.isEmpty())
			return;

		// Listeners may create, pause or remove timers while they run.
		Timer[] running = timers.toArray(new Timer[timers.size()]);
		for (Timer t : running) {
			if (t.removed || t.paused)
				continue;
			t.elapsed += deltaMs;
			while (t.elapsed >= t.period && !t.removed && !t.paused) {
				t.elapsed -= t.period;
				if (t.mode == 1)
					remove(t.id);
				t.listener.onTimer(t.id);
			}
		}
	}

	private static Timer find(short id) {
		if (id < 0)
			return null;
		for (int i = 0, n = timers.size(); i < n; i++) {
			Timer t = timers.get(i);
			if (t.id == id)
				return t;
		}
		return null;
	}

	// Ids count up and wrap at Short.MAX_VALUE, skipping ids still in use.
	private static short freeId() {
		do {
			short id = nextId;
			nextId = (short) (nextId == Short.MAX_VALUE ? 0 : nextId + 1);
			if (find(id) == null)
				return id;
		} while (true);
	}
}
