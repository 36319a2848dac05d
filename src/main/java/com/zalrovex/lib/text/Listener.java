package com.zalrovex.lib.text;

/**
 * Handler of an element event (2: the one-shot animation of its renderer ended, 4: the back key on
 * its form). It returns true when it handled the event.
 */
public interface Listener {
	boolean onEvent();
}
