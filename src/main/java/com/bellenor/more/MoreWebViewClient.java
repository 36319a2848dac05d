/*
 * Tracks page loading for the activity: pageLoading is set on start and cleared on finish, and
 * each start launches a TimeoutRunnable that shows the error page if loading is still flagged when
 * it wakes. Load errors also show the error page, and market links go to an app instead of the
 * WebView.
 */
package com.bellenor.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MoreWebViewClient extends WebViewClient {
    final MoreGameWeb activity;
    boolean pageLoading = true;

    MoreWebViewClient(MoreGameWeb activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        pageLoading = false;
        activity.loadingDialog.cancel();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageLoading = true;
        new Thread(new TimeoutRunnable(this)).start();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        System.out.println("errorcode " + errorCode + " desc " + description + " failing url " + failingUrl);
        activity.showErrorPage();
        activity.loadingDialog.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean done = false;
        if (url.startsWith(Config.marketPrefix)) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url))
                        .setPackage(Config.playStorePackage));
            } catch (Exception e) {
                e.printStackTrace();
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.replace(Config.marketPrefix, Config.marketHttpPrefix))));
            }
            done = true;
        }
        return done;
    }
}
