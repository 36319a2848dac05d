package com.zalrovex.lib.anim;

/**
 * The frames of an image sheet and its animations, each a list of frame indexes.
 */
public final class Animation {
	public final Frame[] frames;
	public final short[][] sequences;

	public Animation(Frame[] frames, short[][] sequences) {
		this.frames = frames;
		this.sequences = sequences;
	}

	/** Frame by index; an index past the end wraps when loop is true and is clamped otherwise. */
	public Frame getFrame(int index, boolean loop) {
		if (index < 0) {
			index = 0;
		}
		if (index >= frames.length) {
			index = loop ? index % frames.length : frames.length - 1;
		}
		return frames[index];
	}
}
