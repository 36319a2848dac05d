// Stand-in for libgdx com.badlogic.gdx.Input: holds the processor that receives the view's touches.
package com.badlogic.gdx;

/** Receives the input processor; the view passes its touches to it. */
public class Input {
	private InputProcessor processor;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}
}
