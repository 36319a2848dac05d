/*
 * Sleeps Config.timeoutMillis, then, if the client still flags a page as loading, closes the
 * dialog and shows the error page.
 */
package com.bellenor.more;

final class TimeoutRunnable implements Runnable {
    final MoreWebViewClient client;

    TimeoutRunnable(MoreWebViewClient client) {
        this.client = client;
    }

    public final void run() {
        try {
            Thread.sleep(Config.timeoutMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (client.pageLoading) {
            client.activity.loadingDialog.cancel();
            client.activity.showErrorPage();
        }
    }
}
