package com.zalrovex.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries messages from any thread to the main thread, where HualeActivity.handleMessage shows
 * message boxes, toasts, progress dialogs and the font warning.
 */
public final class MessageHandler extends Handler {

	public MessageHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		HualeActivity.instance.handleMessage(msg);
	}
}
