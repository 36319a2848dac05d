package tween.core;

/**
 * Called once when a tween has reached its end values.
 */
public interface Callback {
	void onComplete();
}
