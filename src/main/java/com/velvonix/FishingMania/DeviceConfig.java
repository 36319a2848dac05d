/*
 * Holds the device model, set at startup, plus the loading-form and language names.
 */
package com.velvonix.FishingMania;

public final class DeviceConfig {
	public static String deviceModel = "";

	public static final String CONF_LOADING_FORM = "loading";
	public static final String CONF_DEFAULT_LANG = "en";
}
