package com.zalrovex.lib.text;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Content of an element: text (TextTexture) or framed images (SpriteRenderer). Drawn at a position
 * in design units; the element applies its alpha, scale and rotation around the call.
 */
public abstract class TextElement {
	/** The element this content belongs to; its events (such as 2, animation end) go there. */
	public UiElement owner;

	protected TextStyle style;

	public TextElement() {
	}

	public void setValue(byte id, Object... vars) {
	}

	public abstract void draw(SpriteBatch batch, float x, float y);

	public void attach(TextStyle style) {
		this.style = style;
	}

	public void release() {
	}

	/** Natural size in design units, 0 where it has none. */
	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}
}
