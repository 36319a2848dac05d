/*
 * Receives the zip bundle, unpacks it into the .more folder on external storage, records the new
 * version, then reloads the local index with a cleared cache.
 */
package com.bellenor.more;

import android.app.Activity;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

final class ZipDownloadCallback implements ResponseCallback {
    final VersionCheckCallback callback;
    private final JSONObject config;

    ZipDownloadCallback(VersionCheckCallback callback, JSONObject config) {
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void onError() {
        callback.activity.showErrorPage();
    }

    @Override
    public final void onSuccess(byte[] result) throws IOException {
        ZipExtractor.extract(new ZipInputStream(new ByteArrayInputStream(result)), new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/.more/").toString());
        // Runs only after extraction succeeds; if extract throws, HttpRequestThread calls onError
        // and the old version stays, so the download is retried.
        callback.activity.getPreferences(Activity.MODE_PRIVATE).edit().putInt("version", config.getIntValue("version")).commit();
        callback.activity.runOnUiThread(new ClearCacheRunnable(this));
    }
}
