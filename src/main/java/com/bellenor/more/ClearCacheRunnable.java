/*
 * Run on the UI thread after a zip update is unpacked, dropping the WebView cache and then loading
 * the local index page.
 */
package com.bellenor.more;

final class ClearCacheRunnable implements Runnable {
    final ZipDownloadCallback callback;

    ClearCacheRunnable(ZipDownloadCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        callback.callback.activity.webView.clearCache(true);
        callback.callback.activity.webView.loadUrl(Config.localIndexUrl);
    }
}
