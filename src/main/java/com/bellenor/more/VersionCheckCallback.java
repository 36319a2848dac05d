/*
 * Handles the JSON from Config.infoUrl, comparing its version with the stored one to download a
 * new zip bundle, load the local bundle, or load the remote index page.
 */
package com.bellenor.more;

import android.app.Activity;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

final class VersionCheckCallback implements ResponseCallback {
    final MoreGameWeb activity;
    private final int version;

    VersionCheckCallback(MoreGameWeb activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onError() {
        activity.showErrorPage();
        activity.loadingDialog.cancel();
    }

    @Override
    public final void onSuccess(byte[] result) {
        JSONObject json = JSONObject.parseObject(new String(result));
        int serverVersion = json.getIntValue("version");
        String indexUrl;
        // Example: stored 3, server 5, zip true, storage writable: the zip at index, with
        // $PLATFORM filled in, is fetched and ZipDownloadCallback saves the version.
        if (serverVersion > version && json.getBooleanValue("zip")
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            indexUrl = json.getString("index").replace("$PLATFORM", Config.platform);
            HttpHelper.getAsync(indexUrl, new ZipDownloadCallback(this, json));
        } else {
            // Readable storage with zip true uses the unpacked local bundle, even when a newer zip
            // was skipped because storage was read-only.
            if (json.getBooleanValue("zip")
                    && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)
                    || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
                indexUrl = Config.localIndexUrl;
            } else {
                indexUrl = json.getString("index").replace("$PLATFORM", Config.platform).replace("$LANG", LanguageHelper.language);
            }
            activity.runOnUiThread(new LoadUrlRunnable(this, indexUrl));
            // The version is not stored when a newer zip was skipped, so the next launch tries the
            // download again.
            if (serverVersion <= version || !json.getBooleanValue("zip"))
                activity.getPreferences(Activity.MODE_PRIVATE).edit().putInt("version", json.getIntValue("version")).commit();
        }
    }
}
