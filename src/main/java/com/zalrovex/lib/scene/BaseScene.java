package com.zalrovex.lib.scene;

import com.zalrovex.lib.text.UiElement;

/**
 * Root element of a form that the game builds in code (the form script's createElement). It takes
 * the form's elements as its children like any root.
 */
public class BaseScene extends UiElement {
	public BaseScene(UiElement parent) {
		super(parent);
	}
}
