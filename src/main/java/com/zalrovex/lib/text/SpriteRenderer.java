package com.zalrovex.lib.text;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.GameCore;
import com.zalrovex.lib.anim.Animation;
import com.zalrovex.lib.anim.Frame;

/**
 * Framed, animated image of an image sheet. setParam mode 4 {f} shows frame f still, mode 1 {n}
 * loops animation n, and mode 2 {n} plays animation n once and then fires event 2 on the owner.
 */
public final class SpriteRenderer extends TextElement {
	/** Seconds each animation step is shown. */
	public static final float FRAME_TIME = 0.1f;

	public final Texture texture;
	public final Animation animation;

	private byte mode = 1;
	private short sequence = 0;
	private short still = 0;
	private float start = GameCore.clock;
	private boolean ended = false;

	public SpriteRenderer(Texture texture, Animation animation) {
		this.texture = texture;
		this.animation = animation;
	}

	public void setParam(byte mode, short[] args) {
		short value = args.length > 0 ? args[0] : 0;
		this.mode = mode;
		if (mode == 4) {
			still = value;
		} else {
			sequence = (short) Math.min(Math.max(value, 0), animation.sequences.length - 1);
			start = GameCore.clock;
			ended = false;
		}
	}

	public void setFrame(short frame) {
		setParam((byte) 4, new short[] { frame });
	}

	/** Attribute 2 picks the still frame, like setFrame. */
	@Override
	public void setValue(byte id, Object... vars) {
		if (id == 2) {
			setFrame(((Number) vars[0]).shortValue());
		}
	}

	/** The frame to show now; a one-shot animation holds its last frame and reports its end once. */
	public Frame currentFrame() {
		if (mode == 4) {
			return animation.getFrame(still, false);
		}
		short[] steps = animation.sequences[sequence];
		int step = (int) ((GameCore.clock - start) / FRAME_TIME);
		if (mode == 2 && step >= steps.length) {
			step = steps.length - 1;
			if (!ended) {
				ended = true;
				if (owner != null) {
					owner.fireEvent(2);
				}
			}
		}
		return animation.getFrame(steps[step % steps.length], true);
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y) {
		Frame f = currentFrame();
		batch.draw(texture, x, y, 0, 0, f.width, f.height, 1, 1, 0, f.srcX, f.srcY, f.width, f.height, false, false);
	}

	@Override
	public int getWidth() {
		return animation.frames[0].width;
	}

	@Override
	public int getHeight() {
		return animation.frames[0].height;
	}
}
