// Stand-in for the InMobi SDK (com.inmobi.androidsdk): a banner view. It shows a plain coloured box
// with the word "Ad" and loads nothing from the network.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A 320x50 dp banner. loadNewAd reports success to the listener on the main looper (the listener
 * is read when the report runs) and, once a refresh interval is set, loads again after that many
 * seconds.
 */
public class IMAdView extends RelativeLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reload = () -> loadNewAd(new IMAdRequest());
    private IMAdListener listener;
    private int refreshSeconds;

    /**
     * adSize 15 is the 320x50 banner, the only size the game asks for. appId is not used: the
     * stand-in asks no server.
     */
    public IMAdView(Activity activity, int adSize, String appId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        TextView box = new TextView(activity);
        box.setText("Ad");
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF2E9E5B);
        addView(box, new RelativeLayout.LayoutParams((int) (320 * density), (int) (50 * density)));
    }

    public void setIMAdListener(IMAdListener listener) {
        this.listener = listener;
    }

    /** Seconds between loads; 0 or less loads only on request. */
    public void setRefreshInterval(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadNewAd(IMAdRequest request) {
        handler.removeCallbacks(reload);
        handler.post(() -> {
            if (listener != null) {
                listener.onAdRequestCompleted(this);
            }
            if (refreshSeconds > 0) {
                handler.postDelayed(reload, refreshSeconds * 1000L);
            }
        });
    }
}
