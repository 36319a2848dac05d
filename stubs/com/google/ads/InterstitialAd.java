// Stand-in for the AdMob SDK (com.google.ads): a full-screen ad. It loads nothing from the network;
// show opens a plain dialog with the word "Ad".
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * loadAd reports success to the listener on the main looper and makes the ad ready; show opens
 * the dialog once per load, reporting onPresentScreen, and onDismissScreen when it closes.
 */
public class InterstitialAd implements Ad {

    private final Activity activity;
    private AdListener listener;
    private boolean ready;

    /** adUnitId is not used: the stand-in asks no server. */
    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    @Override
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    /** Does nothing unless a load has completed since the last show. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        TextView box = new TextView(activity);
        box.setText("Ad");
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF3366CC);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismissScreen(this);
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onPresentScreen(this);
        }
    }
}
