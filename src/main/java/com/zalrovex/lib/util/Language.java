package com.zalrovex.lib.util;

import com.zalrovex.lib.GameSettings;

import java.util.Locale;

/**
 * The language of the device, as a two-letter code ("en", "de", ...).
 */
public final class Language {

	public static String code = deviceLanguage();

	// The locale's language, or the configured default language ("en" if none) when it has none.
	private static String deviceLanguage() {
		String lang = Locale.getDefault().getLanguage();
		if (lang != null && lang.length() > 0)
			return lang;
		return GameSettings.CONF_DEFAULT_LANG != null ? GameSettings.CONF_DEFAULT_LANG : "en";
	}
}
