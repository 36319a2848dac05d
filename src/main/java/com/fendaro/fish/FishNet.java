/*
 * Shows a fishing net that pops in where a shot lands and damages fish once. create builds the
 * sprite centered on the given point and reads its power from the missile config. It starts a
 * scale bounce 0.01 → 1.1 → 0.9 → 1.0 through ShrinkStep and GrowStep, then adds the net to
 * FishingScene.nets. Each draw checks the scale, calls Fish.hitTarget the first time it reaches
 * 1.0, and fades the net.
 */
package com.fendaro.fish;

import android.graphics.Point;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.tween.FadeTween;
import com.zalrovex.lib.tween.ScaleTween;

/**
 * Fishing net that pops up from near-zero scale, bounces, and applies one hit with its own power
 * once its scale first reaches 1.0.
 */
public final class FishNet extends UiElement {
	/**
	 * Shared by all nets; each constructor overwrites it with the frame it looked up.
	 */
	protected static Frame frames;
	/**
	 * Last net built by create; replaced on every call.
	 */
	public static FishNet current;
	private int power = 0;
	public static int fishCount = 0, maxCount = 20;
	public static float scale = 1f;
	public SpriteLayer owner;
	private int variant = 0, level = 0;
	private boolean finished = false;
	public Point spawnPoint = null;
	public boolean flipped = true;
	public int lane = 1;
	/**
	 * Indexed by FishingScene.spriteKind or skinIndex, so those must be 0 to 3.
	 */
	private String[] textureNames = new String[] { "wang", "wang_air",
			"wang_ice", "wang_light" };
	public float progress = 1.0f;

	private FishNet() {
		super(null);
	}

	private FishNet(float x, float y, int type) {
		super(null);
		this.variant = type;
		setDrawable(DrawableFactory.createAnimation(textureNames[FishingScene.spriteKind], type));
		try {
			frames = ((SpriteRenderer) renderer).animation.getFrame(type, false);
			width = frames.getWidth();
			height = frames.getHeight();
			setSize(frames.getWidth(), frames.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Moves the given point to the top-left corner so the net is centered on it, e.g. a 100
		// wide net at x 300 is placed at 250.
		this.x = x - width / 2;
		this.y = y - height / 2;
		setAlpha(1.0f);
	}

	public FishNet(float x, float y, int type, int skinIndex) {
		super(null);
		this.variant = type;
		setDrawable(DrawableFactory.createAnimation(textureNames[skinIndex], type));
		try {
			frames = ((SpriteRenderer) renderer).animation.getFrame(type, false);
			width = frames.getWidth();
			height = frames.getHeight();
			setSize(frames.getWidth(), frames.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = x - width / 2;
		this.y = y - height / 2;
		setAlpha(1.0f);
	}

	/**
	 * The returned sprite is a new one, replacing the instance held in current; it keeps level,
	 * spawnPoint, flipped and the power of the gun level that fired it.
	 */
	public static FishNet create(int lvl, int type, float posX, float posY,
			Point spawn, boolean updateFlag) {
		// Placeholder so previous is not null when handed to ShrinkStep.
		if (current == null) {
			current = new FishNet();
		}
		JSONObject info = (JSONObject) FishConfig.getMissile(FishingScene.spriteKind);
		FishNet previous = current;
		current = new FishNet(posX, posY, type);
		FishNet sprite = current;
		sprite.level = lvl;
		// Power is read from the entry at FishingScene.spinIndex, not from lvl.
		sprite.power = info.getJSONArray("info").getJSONObject(FishingScene.spinIndex).getIntValue("power");
		sprite.spawnPoint = spawn;
		sprite.flipped = updateFlag;
		// 从极小尺寸弹出，放大后再回弹
		sprite.setScale(sprite.width / 2, sprite.height / 2, 0.01f, 0.01f);
		// Grows to 1.1 over 0.2; ShrinkStep then chains 0.9 and GrowStep 1.0, each over 0.1.
		ScaleTween.to(sprite, 1.1f, 1.1f, 0.2f).setListener(new ShrinkStep(previous, sprite));
		synchronized (FishingScene.nets) {
			FishingScene.nets.addElement(current);
		}
		sprite.finished = false;
		return current;
	}

	@Override
	public final void draw(SpriteBatch batch) {
		super.draw(batch);
		if (!finished) {
			progress = getScale();
			// 完全放大后命中一次
			if (progress >= 1.0f) {
				// Set before the hit because the scale passes 1.0 on the way to 1.1 and again when
				// GrowStep returns to 1.0, so without the flag the hit would repeat.
				finished = true;
				Fish.hitTarget(this, power);
			}
		}
		FadeTween.to(this, 0.001f, 0.5f);
	}

	/**
	 * Draws without the hit check and fades with a no-op completion callback.
	 */
	public final void drawFading(SpriteBatch batch) {
		super.draw(batch);
		FadeTween.to(this, 0.001f, 0.5f).setListener(new EmptyCallback(this));
	}
}
