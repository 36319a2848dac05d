package com.zalrovex.lib.text;

/**
 * Game settings, created by reflection from the class the activity hands to HualeActivity.initialize.
 * It gives the form engine the game's form script.
 */
public interface Settings {
	FormScript createScript();
}
