package com.zalrovex.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalrovex.lib.GameSettings;

/**
 * Asks the home screen for a shortcut (named GameSettings.shortcutName) that opens
 * GameSettings.shortcutUrl.
 */
public final class Shortcut {

	public static void create(Activity activity) {
		Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(GameSettings.shortcutUrl));

		Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		install.putExtra(Intent.EXTRA_SHORTCUT_NAME, GameSettings.shortcutName);
		install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
		int icon = activity.getApplicationInfo().icon;
		if (icon != 0)
			install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, icon));
		// The game asks on every start; the launcher is not to add a second one.
		install.putExtra("duplicate", false);
		activity.sendBroadcast(install);
	}
}
