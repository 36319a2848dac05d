/*
 * Boots the game: it initializes the engine with the game's config, settings and sound-loader
 * classes, lays a full-screen touch view over it, and stores the device model.
 */
package com.velvonix.FishingMania;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fendaro.game.scene.FishSettings;
import com.zalrovex.lib.HualeActivity;

public class AppActivity extends HualeActivity {
	@Override
	protected final void initAds() {
		showInterstitialAd((byte) 9);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = false;
		super.initialize(GameConfig.class, FishSettings.class, new SoundLoader(), config);
		// This must follow initialize, which creates the shared layout. Because the touch view is
		// added after the game view, it sits on top of it.
		HualeActivity.layout.addView(new GameTouchView(this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		getSystemService(Context.TELEPHONY_SERVICE);
		DeviceConfig.deviceModel = Build.MODEL;
		Log.e("tag","获得手机型号"+Build.MODEL);

	}
}
