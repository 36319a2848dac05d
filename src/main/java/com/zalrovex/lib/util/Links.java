package com.zalrovex.lib.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zalrovex.lib.HualeActivity;

/**
 * Opens web and store links in the apps that handle them.
 */
public final class Links {

	private static final String MARKET = "market://";

	/** Opens url; a store link with no store app opens the store's web page instead. */
	public static void open(String url) {
		try {
			HualeActivity.instance.startActivity(view(url));
		} catch (ActivityNotFoundException e) {
			if (!url.startsWith(MARKET)) {
				System.err.println("Links: nothing opens " + url);
				return;
			}
			// market://details?id=x -> https://play.google.com/store/apps/details?id=x
			String web = "https://play.google.com/store/apps/" + url.substring(MARKET.length());
			try {
				HualeActivity.instance.startActivity(view(web));
			} catch (ActivityNotFoundException e2) {
				System.err.println("Links: nothing opens " + web);
			}
		}
	}

	private static Intent view(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
