package com.zalrovex.lib.util;

/**
 * Receives the ticks of a timer made by TimerManager.create.
 */
public interface TimerListener {

	void onTimer(short timerId);

}
