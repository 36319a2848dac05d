/*
 * Activity hosting a JavaScript-enabled WebView for the more-games page. onCreate detects the
 * language, loads config, wires a MoreWebViewClient and a loading dialog, then either starts an
 * async version check against Config.infoUrl or shows the error page when offline;
 * VersionCheckCallback later picks the page.
 */
package com.bellenor.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MoreGameWeb extends Activity {
    WebView webView;
    ProgressDialog loadingDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoreGameWeb.class));
    }

    protected final void showErrorPage() {
        runOnUiThread(new ErrorPageRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede loadConfig, which builds localIndexUrl from the detected language.
        LanguageHelper.detectLanguage(this);
        Config.loadConfig(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Cached copies are used before the network, which is why ClearCacheRunnable clears the
        // cache after an update.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        loadingDialog = ProgressDialog.show(this, null, null);
        loadingDialog.setContentView(new ProgressBar(this));
        MoreWebViewClient wvc = new MoreWebViewClient(this);
        webView.setWebViewClient(wvc);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = connManager.getActiveNetworkInfo();
        boolean available = ni != null && ni.isAvailable() && ni.isConnected();
        if (available) {
            // 0 when no version has been saved, so on first run any positive server version counts
            // as newer.
            int codeVersion = getPreferences(Activity.MODE_PRIVATE).getInt("version", 0);
            HttpHelper.getAsync(Config.infoUrl, new VersionCheckCallback(this, codeVersion));
        } else {
            showErrorPage();
        }
        setContentView(webView);
    }
}
