package com.zalrovex.lib.form;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.zalrovex.lib.GameCore;
import com.zalrovex.lib.GameSettings;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.FormScript;
import com.zalrovex.lib.text.UiElement;

import java.util.Vector;

/**
 * Opens and closes the forms of the forms file. Open forms lie on a stack: the top one is drawn last
 * and takes the touches. A form is built anew from its data each time it opens, then handed to the
 * form script's onFormLoaded.
 */
public final class FormManager {
	/** Built-in action code: the element quits the game (the exit form's yes). */
	public static final int ACTION_QUIT = 17;

	/** The open forms, bottom first. */
	public static final Vector<UiElement> forms = new Vector<UiElement>();

	public static FormScript script = new FormScript();

	/** The element under the current touch, if it has an action. */
	public static UiElement pressed;

	private static JSONArray definitions = new JSONArray();

	private FormManager() {
	}

	/** Reads the forms file: {"forms":[{"id":..,"name":..,"type":..,"elements":[..]}]}. */
	public static void load(String text) {
		definitions = JSON.parseObject(text).getJSONArray("forms");
	}

	/** Opens the form over the open ones; type names a root element the script builds. */
	public static void open(String type, String name) {
		JSONObject definition = null;
		for (int i = 0; i < definitions.size(); i++) {
			if (name.equals(definitions.getJSONObject(i).getString("name"))) {
				definition = definitions.getJSONObject(i);
			}
		}
		if (definition == null) {
			Gdx.app.error("FormManager", "no form named " + name);
			return;
		}
		UiElement form = build(definition, null, type != null ? type : definition.getString("type"));
		form.id = definition.getIntValue("id");
		if (form.width == 0) {
			form.setSize(GameSettings.CONF_SCREEN_WIDTH, GameSettings.CONF_SCREEN_HEIGHT);
		}
		forms.add(form);
		script.currentForm = form;
		script.onFormLoaded(form);
	}

	/** Closes the top-most open form with the id. */
	public static void close(int id) {
		for (int i = forms.size() - 1; i >= 0; i--) {
			UiElement form = forms.get(i);
			if (form.id == id) {
				forms.remove(i);
				form.close();
				break;
			}
		}
		script.currentForm = forms.isEmpty() ? null : forms.lastElement();
	}

	/** Closes every open form and opens the named one. */
	public static void switchTo(String type, String name, boolean keep, Object[] args) {
		while (!forms.isEmpty()) {
			forms.remove(forms.size() - 1).close();
		}
		open(type, name);
	}

	/**
	 * The back key: the top form's event 4 listener, if it handles it; else on the main form the
	 * game's exit, and on a form over others closing it.
	 */
	public static void back() {
		if (forms.isEmpty()) {
			return;
		}
		UiElement top = forms.lastElement();
		if (top.fireEvent(4)) {
			return;
		}
		if (top.name.equals(GameSettings.CONF_MAIN_FORM_NAME)) {
			GameCore.callbacks.onExit();
		} else if (forms.size() > 1) {
			close(top.id);
		}
	}

	/** Hands the element's action code to the script; the quit code also ends the game. */
	public static void runAction(UiElement element) {
		script.pressedElement = element;
		script.onAction((byte) element.action);
		if (element.action == ACTION_QUIT) {
			HualeActivity.instance.finish();
		}
	}

	private static UiElement build(JSONObject definition, UiElement parent, String type) {
		UiElement element = null;
		if (type != null && !type.equals("image") && !type.equals("text")) {
			element = script.createElement(parent, type);
		}
		if (element == null) {
			element = new UiElement(parent);
		}
		element.name = definition.containsKey("name") ? definition.getString("name") : "";
		element.x = definition.getFloatValue("x");
		element.y = definition.getFloatValue("y");
		element.setSize(definition.getFloatValue("w"), definition.getFloatValue("h"));
		element.action = definition.getIntValue("action");
		element.setVisible(!definition.containsKey("visible") || definition.getBooleanValue("visible"));
		if (definition.containsKey("image")) {
			element.setDrawable(DrawableFactory.createAnimation(definition.getString("image"), definition.getIntValue("variant")));
			if (definition.containsKey("frame")) {
				element.setAttribute((byte) 2, new Object[] { definition.getShort("frame") });
			}
		} else if (definition.containsKey("text")) {
			element.setDrawable(DrawableFactory.createText(definition.getString("text")));
		}
		JSONArray children = definition.getJSONArray(definition.containsKey("elements") ? "elements" : "children");
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				JSONObject child = children.getJSONObject(i);
				element.children.add(build(child, element, child.getString("type")));
			}
		}
		element.init();
		return element;
	}
}
