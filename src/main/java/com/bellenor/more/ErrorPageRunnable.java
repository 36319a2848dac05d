/*
 * Stops any page still loading and shows Config.errorUrl; MoreGameWeb.showErrorPage posts it to
 * the UI thread.
 */
package com.bellenor.more;

final class ErrorPageRunnable implements Runnable {
    final MoreGameWeb activity;

    ErrorPageRunnable(MoreGameWeb activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.webView.stopLoading();
        activity.webView.loadUrl(Config.errorUrl);
    }
}
