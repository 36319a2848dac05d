package com.zalrovex.lib.text;

import android.graphics.Canvas;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.form.FormManager;

/**
 * Display element: a form root, a control of a form or a sprite built by the game. x and y are its
 * top-left corner in design units, in the same space as its parent's. It draws its renderer with its
 * alpha, scale and rotation, then its children, the last child first.
 */
public class UiElement {
	public float x, y;
	public int width, height;
	public int id;
	public String name = "";
	public TextElement renderer;
	/** Action code handed to the form script when the element is tapped; 0 for none. */
	public int action;
	public UiElement parent;
	public Array children = new Array();
	/** A second element drawn over this one by the game (a net's popup). */
	public UiElement popup;

	private boolean visible = true;
	private boolean enabled = true;
	private float alpha = 1f;
	private float originX, originY, scaleX = 1f, scaleY = 1f;
	private float rotation;
	private final Listener[] listeners = new Listener[8];

	public UiElement(UiElement parent) {
		this.parent = parent;
	}

	/** This element or the first descendant with the name, or null. */
	public UiElement find(String name) {
		if (name.equals(this.name)) {
			return this;
		}
		for (int i = 0; i < children.size; i++) {
			UiElement found = ((UiElement) children.get(i)).find(name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setAttribute(byte id, Object[] values) {
		if (renderer != null) {
			renderer.setValue(id, values);
		}
	}

	public void setDrawable(TextElement drawable) {
		renderer = drawable;
		if (drawable != null) {
			drawable.owner = this;
			TextStyle.screenWidth = width;
			TextStyle.debugName = name;
			drawable.attach(TextStyle.DEFAULT);
		}
	}

	/** Moves the element and its children by the same distance. */
	public void setPosition(float x, float y) {
		float dx = x - this.x, dy = y - this.y;
		this.x = x;
		this.y = y;
		for (int i = 0; i < children.size; i++) {
			UiElement child = (UiElement) children.get(i);
			child.setPosition(child.x + dx, child.y + dy);
		}
	}

	public void setSize(float width, float height) {
		this.width = (int) width;
		this.height = (int) height;
	}

	public void resize(float width, float height) {
		setSize(width, height);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Scale about the point (originX, originY) of the element. */
	public void setScale(float originX, float originY, float scaleX, float scaleY) {
		this.originX = originX;
		this.originY = originY;
		setScale(scaleX, scaleY);
	}

	public float getScale() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Rotation about the point (originX, originY) of the element, counterclockwise in degrees. */
	public void setRotation(float originX, float originY, float degrees) {
		this.originX = originX;
		this.originY = originY;
		this.rotation = degrees;
	}

	public float getCenterX() {
		return x + width / 2f;
	}

	public float getCenterY() {
		return y + height / 2f;
	}

	public float screenX() {
		return getCenterX();
	}

	public float screenY() {
		return getCenterY();
	}

	public void init() {
	}

	public void init(int index) {
	}

	public void reset() {
	}

	public void setListener(int event, Listener listener) {
		listeners[event] = listener;
	}

	/** Hands the event to its listener; false when there is none or it did not handle it. */
	public boolean fireEvent(int event) {
		Listener listener = listeners[event];
		return listener != null && listener.onEvent();
	}

	public void render(SpriteBatch batch) {
		if (visible) {
			draw(batch);
		}
	}

	public void draw(SpriteBatch batch) {
		draw(batch, x, y);
	}

	public void draw(SpriteBatch batch, float x, float y) {
		if (renderer != null) {
			Canvas canvas = batch.canvas;
			int saved = alpha < 1f ? canvas.saveLayerAlpha(null, (int) (Math.max(alpha, 0f) * 255)) : canvas.save();
			canvas.translate(x + originX, y + originY);
			canvas.rotate(-rotation);
			canvas.scale(scaleX, scaleY);
			canvas.translate(-originX, -originY);
			// Sheet images are stretched to the element's size where it has one of its own.
			if (renderer instanceof SpriteRenderer && width > 0 && height > 0) {
				canvas.scale(width / (float) renderer.getWidth(), height / (float) renderer.getHeight());
			}
			renderer.draw(batch, 0, 0);
			canvas.restoreToCount(saved);
		}
		for (int i = children.size - 1; i >= 0; i--) {
			((UiElement) children.get(i)).render(batch);
		}
	}

	/** Presses the top-most visible, enabled element with an action under the touch (view pixels). */
	public boolean touchDown(float x, float y, int pointer, int button) {
		FormManager.pressed = hit(x * GameState.scaleX, y * GameState.scaleY);
		return FormManager.pressed != null;
	}

	/** Runs the action of the pressed element when the touch is released over it. */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		UiElement pressed = FormManager.pressed;
		FormManager.pressed = null;
		if (pressed != null && pressed.contains(screenX * GameState.scaleX, screenY * GameState.scaleY)) {
			FormManager.runAction(pressed);
			return true;
		}
		return false;
	}

	public void close() {
		for (int i = 0; i < children.size; i++) {
			UiElement child = (UiElement) children.get(i);
			if (child.renderer != null) {
				child.renderer.release();
			}
		}
	}

	private UiElement hit(float px, float py) {
		if (!visible || !enabled) {
			return null;
		}
		for (int i = 0; i < children.size; i++) {
			UiElement found = ((UiElement) children.get(i)).hit(px, py);
			if (found != null) {
				return found;
			}
		}
		return action != 0 && contains(px, py) ? this : null;
	}

	private boolean contains(float px, float py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}
}
