/*
 * Keeps the payment state as static fields. initialize reads the asset raw/payment as JSON and
 * treats its "payment" string as a package prefix. It then creates the adaptor class named in the
 * code from that package by reflection. isAvailable and isSupported ask the adaptor only while
 * initialized is true, and the lifecycle hooks do nothing beyond reading that flag.
 */
package com.zalrovex.lib.payment;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;

public final class PaymentManager {

	static Activity activity;
	static JSONObject config;

	static PaymentAdaptor adaptor;
	static PaymentListener listener;

	static boolean initialized = false;

	public static void onResume() {
		if (initialized) {
			PaymentAdaptor current = adaptor;
		}
	}

	public static void setListener(PaymentListener listener) {
		PaymentManager.listener = listener;
	}

	public static boolean initialize(Activity act) {
		activity = act;
		// The flag is set before the attempt and reset at the end when any exception occurs. On
		// success it stays true even when isReady returns false.
		initialized = true; // hope invoke successfully
		try {
			InputStream is = act.getAssets().open("raw/payment");
			byte[] raw = new byte[is.available()];
			is.read(raw);
			config = JSON.parseObject(new String(raw));
			String bin = config.getString("payment");
			// Class.forName plus newInstance needs a public no-argument constructor, and a class
			// that does not implement PaymentAdaptor fails at the cast.
			adaptor = (PaymentAdaptor) Class.forName(bin + ".HualePaymentAdaptor").newInstance();
			return adaptor.isReady();

		} catch (Exception e) {
			e.printStackTrace();
		}

		initialized = false;
		return false;
	}

	public static void onStart() {
		if (initialized) {
			PaymentAdaptor current = adaptor;
		}
	}

	public static void onPause() {
		if (initialized) {
			PaymentAdaptor current = adaptor;
		}
	}

	public static void onStop() {
		if (initialized) {
			PaymentAdaptor current = adaptor;
		}
	}

	public static void onDestroy() {
		if (initialized) {
			PaymentAdaptor current = adaptor;
		}

	}

	public static boolean isAvailable() {
		// Without the flag check, adaptor would be null before a successful initialize.
		return initialized ? adaptor.isRestoreEnabled() : false;
	}

	public static boolean isSupported() {
		return initialized ? adaptor.isPurchaseEnabled() : false;
	}

}
