/*
 * Holds process-wide settings as static fields, seeded with defaults and overwritten by loadConfig
 * from the JSON asset raw/conf. loadConfig must run after LanguageHelper.detectLanguage, because
 * localIndexUrl embeds the detected language.
 */
package com.bellenor.more;

import android.app.Activity;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public final class Config {
    public static String infoUrl = "http://10.80.10.141/index.html",
            errorUrl = "file:///android_asset/html/invalid.html",
            marketPrefix = "market://", marketHttpPrefix = "https://play.google.com/store/apps/", playStorePackage = "com.android.vending",
            platform = "android", localIndexUrl;
    public static int timeoutMillis = 5000;

    public static void loadConfig(Activity activity) {
        // If the asset cannot be opened, the stack trace is printed and the defaults stay, with
        // localIndexUrl left null.
        try (InputStream is = activity.getAssets().open("raw/conf")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            JSONObject json = JSON.parseObject(new String(buffer));
            errorUrl = json.getString("error_url");
            infoUrl = json.getString("info_url");
            // Only these three keys keep the current value when absent; a missing error_url,
            // info_url or platform becomes null and a missing timeout becomes 0.
            marketPrefix = json.containsKey("market") ? json.getString("market") : marketPrefix;
            marketHttpPrefix = json.containsKey("mk_http") ? json.getString("mk_http") : marketHttpPrefix;
            playStorePackage = json.containsKey("ps_pkg_name") ? json.getString("ps_pkg_name") : playStorePackage;
            timeoutMillis = json.getIntValue("timeout");
            platform = json.getString("platform");
            localIndexUrl = new StringBuilder("file://").append(Environment.getExternalStorageDirectory().getPath())
                    .append("/.more/").append(platform).append("/").append(LanguageHelper.language)
                    .append("/index.html").toString();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
