/*
 * Chooses the UI language code from the device locale, limited to codes listed in the asset
 * raw/lang, and stores it in the static language field that Config and VersionCheckCallback read.
 */
package com.bellenor.more;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class LanguageHelper {
    public static String language;
    private static String languages;

    public static String detectLanguage(Activity activity) {
        // The asset is read once per process and lowercased; if it cannot be read, only "en" is
        // accepted.
        if (languages == null) {
            try (InputStream is = activity.getAssets().open("raw/lang")) {
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                languages = new String(buffer).toLowerCase();
            } catch (IOException e1) {
                e1.printStackTrace();
                languages = "en";
            }
        }
        String country = Locale.getDefault().getCountry().toLowerCase();
        // A substring test, country first: with raw/lang "en,fr" and locale fr_CA, "ca" fails,
        // "fr" matches; otherwise "en".
        if (country.length() > 0 && languages.contains(country)) {
            language = country;
        } else {
            country = Locale.getDefault().getLanguage().toLowerCase();
            if (country.length() > 0 && languages.contains(country)) {
                language = country;
            } else {
                language = "en";
            }
        }
        return language;
    }
}
