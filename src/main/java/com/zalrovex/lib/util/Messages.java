package com.zalrovex.lib.util;

import android.app.AlertDialog;
import android.os.Bundle;

import com.game.res.StringKeys;
import com.zalrovex.lib.HualeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's texts (asset "raw/strings", a UTF-8 properties file keyed by the StringKeys
 * constants) and the message boxes that show them. The boxes must be shown on the main thread.
 */
public final class Messages {

	private static Properties strings;

	/**
	 * Shows a message box from a bundle: "t" title, "m" message, "i" icon resource (0 for none),
	 * "f" flags: 1 the back key closes the box, 4 it has an OK button.
	 */
	public static void showMessage(Bundle data) {
		int flags = data.getInt("f");
		AlertDialog.Builder box = new AlertDialog.Builder(HualeActivity.instance)
				.setTitle(data.getString("t"))
				.setMessage(data.getString("m"))
				.setCancelable((flags & 1) != 0);
		int icon = data.getInt("i");
		if (icon != 0)
			box.setIcon(icon);
		if ((flags & 4) != 0)
			box.setPositiveButton(android.R.string.ok, null);
		box.show();
	}

	/** Tells the player that the device has no font for their language. */
	public static void showFontWarning() {
		new AlertDialog.Builder(HualeActivity.instance)
				.setTitle(getString(StringKeys.fontWarningTitle, new Object[0]))
				.setMessage(getString(StringKeys.fontWarningMessage, new Object[0]))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/** The text for key, with args filled in as by String.format when there are any. */
	public static synchronized String getString(String key, Object[] args) {
		if (strings == null)
			strings = load();
		String text = strings.getProperty(key);
		if (text == null)
			throw new IllegalArgumentException("no text for " + key + " in raw/strings");
		return args.length > 0 ? String.format(text, args) : text;
	}

	private static Properties load() {
		Properties p = new Properties();
		try {
			InputStream in = HualeActivity.instance.getAssets().open("raw/strings");
			try {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("cannot read raw/strings", e);
		}
		return p;
	}
}
