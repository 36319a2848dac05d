// Stand-in for the PlayHaven SDK (com.playhaven.src.publishersdk.content): a content request for
// one placement. It loads nothing from the network; sent content is a plain dialog with the word
// "Ad".
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * preload reports the content as arrived to the content listener on the main looper; send shows
 * it.
 */
public class PHPublisherContentRequest {

    /**
     * Listener of a content request (the SDK's content delegate), told when the content has
     * arrived.
     */
    public interface ContentDelegate {

        void requestSucceeded(PHPublisherContentRequest request);
    }

    private final Activity activity;
    private ContentDelegate listener;

    /** placement is not used: the stand-in asks no server. */
    public PHPublisherContentRequest(Activity activity, String placement) {
        this.activity = activity;
    }

    public void setOnContentListener(ContentDelegate listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.requestSucceeded(this);
            }
        });
    }

    public void send() {
        TextView box = new TextView(activity);
        box.setText("Ad");
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF7744AA);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(box);
        dialog.show();
    }
}
