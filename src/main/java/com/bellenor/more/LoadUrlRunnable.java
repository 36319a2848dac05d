/*
 * Loads the index URL picked by VersionCheckCallback into the WebView, posted to the UI thread.
 */
package com.bellenor.more;

final class LoadUrlRunnable implements Runnable {
    final VersionCheckCallback callback;
    private final String url;

    LoadUrlRunnable(VersionCheckCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    public final void run() {
        callback.activity.webView.loadUrl(url);
    }
}
