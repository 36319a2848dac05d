/*
 * Fixed game constants: speed, an 800 by 480 logical screen, at most three sounds, the default
 * language, the loading form and the data file name.
 */
package com.velvonix.FishingMania;

public class GameConfig
{
	public static final float CONF_SPEED = 0.3f;

	public static final String CONF_LOADING_FORM = "loading";

	public static final int CONF_SCREEN_WIDTH = 800;

	public static final int CONF_SCREEN_HEIGHT = 480;

	public static final byte CONF_MAX_SND_COUNT = 3;

	public static final String CONF_DEFAULT_LANG = "en";

	public static final String CONF_DATA_FILE = "FishNew22";
}
