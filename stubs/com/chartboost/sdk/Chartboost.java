// Stand-in for the Chartboost SDK (com.chartboost.sdk): the shared instance that caches and shows
// interstitials. It loads nothing from the network; a shown interstitial is a plain dialog with the
// word "Ad".
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One shared instance. A cache reports success to the delegate on the main looper; every show
 * asks the delegate first, and closing the dialog reports didDismissInterstitial.
 */
public final class Chartboost {

    /** The location used when none is given. */
    private static final String DEFAULT_LOCATION = "Default";

    private static Chartboost shared;

    private Activity activity;
    private ChartboostDelegate delegate;
    private Dialog shown;

    private Chartboost() {
    }

    public static synchronized Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    /** appId and appSignature are not used: the stand-in asks no server. */
    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
    }

    /** Caches the default interstitial when the delegate allows requests in the first session. */
    public void startSession() {
        if (delegate.shouldRequestInterstitialsInFirstSession()) {
            cacheInterstitial(DEFAULT_LOCATION);
        }
    }

    public void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) {
            new Handler(Looper.getMainLooper()).post(() -> delegate.didCacheInterstitial(location));
        }
    }

    public void showInterstitial() {
        if (activity == null || !delegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) {
            return;
        }
        closeShown();
        TextView box = new TextView(activity);
        box.setText("Ad");
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFFCC6633);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> {
            if (shown == dialog) {
                shown = null;
            }
            delegate.didDismissInterstitial(DEFAULT_LOCATION);
        });
        shown = dialog;
        dialog.show();
        delegate.didShowInterstitial(DEFAULT_LOCATION);
    }

    /** Closes a shown interstitial; true if there was one. */
    public boolean onBackPressed() {
        return closeShown();
    }

    public void onStop(Activity activity) {
        closeShown();
    }

    public void onDestroy(Activity activity) {
        closeShown();
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    private boolean closeShown() {
        if (shown == null) {
            return false;
        }
        Dialog dialog = shown;
        shown = null;
        dialog.dismiss();
        return true;
    }
}
