// Stand-in for the AdMob SDK (com.google.ads): a banner view. It shows a plain coloured box with
// the word "Ad" and loads nothing from the network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A banner: a box of the AdSize (in dp). loadAd reports success to the listener on the main
 * looper; the listener is read when the report runs, so it may be set after loadAd.
 */
public class AdView extends RelativeLayout implements Ad {

    private AdListener listener;

    /** adUnitId is not used: the stand-in asks no server. */
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        TextView box = new TextView(activity);
        box.setText("Ad");
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF3366CC);
        addView(box, new RelativeLayout.LayoutParams((int) (size.getWidth() * density),
                (int) (size.getHeight() * density)));
    }

    @Override
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }
}
