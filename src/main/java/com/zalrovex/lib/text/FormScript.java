package com.zalrovex.lib.text;

/**
 * The game's form script. The form engine asks it for custom element types, tells it when a form
 * has been built and hands it the action code of each pressed element.
 */
public class FormScript {
	/** The form that is open on top. */
	public UiElement currentForm;

	/** The element whose action is being handled. */
	public UiElement pressedElement;

	public FormScript() {
	}

	/** Builds an element of a type the engine does not know, or returns null. */
	public UiElement createElement(UiElement parent, String name) {
		return null;
	}

	public void onFormLoaded(UiElement form) {
	}

	/** Returns true when the engine should go on with its own handling of the code. */
	public boolean onAction(byte actionCode) {
		return true;
	}
}
