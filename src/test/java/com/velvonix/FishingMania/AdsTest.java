package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bellenor.ad.HualeAd4Unity;
import com.bellenor.ad.HualeAndroidAd;
import com.zalrovex.lib.util.Sound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** Ads: banner positions, close and refresh, the interstitial rotator's fallback, the tips dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/** Box colours of the AdMob and PlayHaven interstitial stand-ins. */
	private static final int ADMOB = 0xFF3366CC, PLAYHAVEN = 0xFF7744AA;

	@Before
	public void setUp() {
		// the ad module keeps the first activity of the process: give it this test's activity
		HualeAndroidAd.$this = null;
		Game.start();
	}

	@Test
	public void bannerIsPlacedByPosition() throws Exception {
		// the game's initAds places the banner at 9: detached
		assertEquals("detached", Launcher.banner());
		String[] at = { "centre", "left top", "top right", "left centre-v", "right centre-v", "left bottom",
				"right bottom", "top centre-h", "bottom centre-h" };
		for (int p = 0; p <= 8; p++) {
			HualeAd4Unity.ShowBannerAd(p);
			Game.run(50);
			assertEquals("position " + p, "shown at " + at[p], Launcher.banner());
		}
		HualeAd4Unity.ShowBannerAd(9);
		Game.run(50);
		assertEquals("detached", Launcher.banner());
	}

	@Test
	public void closeHidesBannerUntilRefreshAfterInterval() throws Exception {
		HualeAd4Unity.ShowBannerAd(8);
		Game.run(50);
		View close = Launcher.bannerView("closeButton");
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		Game.run(50);
		assertEquals("hidden", Launcher.banner());
		// admob_interval is 30000 ms; music off, as the shadow player's looping makes long runs slow
		Sound.setMusicEnabled(false);
		Game.run(29900);
		assertEquals("hidden", Launcher.banner());
		Game.run(100);
		assertEquals("shown at bottom centre-h", Launcher.banner());
		Sound.setMusicEnabled(true);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static int colour(Dialog d) {
		View box = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		return box.getBackground() instanceof ColorDrawable ? ((ColorDrawable) box.getBackground()).getColor() : 0;
	}

	@Test
	public void rotatorFallsBackToAdmobWhenNetworkNotReady() throws Exception {
		Object[] adapters = (Object[]) field(field(HualeAndroidAd.$this, "interstitial"), "adapters");
		// PlayHaven's content has not arrived
		Field loaded = adapters[1].getClass().getDeclaredField("loaded");
		loaded.setAccessible(true);
		loaded.set(adapters[1], false);
		int before = ShadowDialog.getShownDialogs().size(), admob = 0;
		// each pick is random: 30 picks choose PlayHaven some times
		for (int i = 0; i < 30; i++) {
			HualeAd4Unity.ShowAd("gamestart");
			Game.run(50);
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (Dialog d : shown.subList(before, shown.size())) {
			assertNotEquals(PLAYHAVEN, colour(d));
			if (colour(d) == ADMOB)
				admob++;
		}
		assertTrue(admob > 0);
	}

	/** The latest progress dialog shown, or null. */
	private static ProgressDialog tips() {
		ProgressDialog last = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog)
				last = (ProgressDialog) d;
		return last;
	}

	@Test
	public void tipsShowFiveSecondsBeforeEveryPlacementButStart() {
		// the game start placement (onGameReady) shows no tips
		assertNull(tips());
		// back on the main form: the exit placement
		Game.back();
		assertEquals("exit", Game.formName());
		ProgressDialog exitTips = tips();
		assertTrue(exitTips.isShowing());
		Game.run(4900);
		assertTrue(exitTips.isShowing());
		Game.run(100);
		assertFalse(exitTips.isShowing());
		HualeAd4Unity.ShowAd("gamepause");
		Game.run(50);
		assertTrue(tips() != exitTips && tips().isShowing());
	}
}
