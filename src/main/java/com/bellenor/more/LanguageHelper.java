package com.bellenor.more;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class LanguageHelper {
    public static String language;

    public static String detectLanguage(Activity activity) {
        if (language == null) {
            try {
                InputStream is = activity.getAssets().open("raw/lang");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                language = new String(buffer).toLowerCase();
            } catch (IOException e1) {
                e1.printStackTrace();
                language = "en";
            }
        }
        String country = Locale.getDefault().getCountry().toLowerCase();
        if (language.contains(country)) {
            language = country;
        } else {
            country = Locale.getDefault().getLanguage().toLowerCase();
            if (language.contains(country)) {
                language = country;
            } else {
                language = "en";
            }
        }
        return language;
    }
}
