/*
 * Drives the game from the command line through JUnit. The single launch test reads -Dargs and
 * either hands off to the more-games page check, runs the ad call sequence, or does a timed run.
 * The timed run advances the main looper through Game in 100 ms steps and fires each scripted
 * touch once its time has come. It logs forms opening and closing, and changes in gold, level and
 * experience. Banner inspection reads private fields by reflection, so bannerView and banner
 * depend on the field names banner, container and closeButton.
 */
package com.velvonix.FishingMania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.bellenor.ad.HualeAd4Unity;
import com.bellenor.ad.HualeAndroidAd;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.UiElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (a runner, not a test): runs AppActivity for a time, with touches, and writes
 * target/screen.png. Arguments (-Dargs): SECONDS, then touches "T,X,Y" (a tap at T seconds on the
 * design point X,Y of the 800x480 screen) or "T,back" (the back key). "more" instead opens the
 * more-games page against a local server; "unity" runs the HualeAd4Unity calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws Exception {
		// With no -Dargs the run lasts 5 seconds and has no touches. Arguments are split on
		// whitespace, so each touch must be one token with no spaces inside it.
		String[] args = System.getProperty("args", "5").trim().split("\\s+");
		if (args[0].equals("more")) {
			more();
			return;
		}
		if (args[0].equals("unity")) {
			unity();
			return;
		}
		// A first word that is neither mode nor a number throws NumberFormatException here.
		float seconds = Float.parseFloat(args[0]);
		Game.launch();
		List<String> shown = new ArrayList<String>();
		String state = "";
		// next indexes the first touch not yet played; args[0] is the duration, so touches start
		// at 1. Touches are consumed in argument order, so they must be listed by rising time or a
		// later one blocks an earlier one.
		int next = 1;
		for (float t = 0; t < seconds; t += 0.1f) {
			// Fires every pending touch whose time is at or below the current step, so two touches
			// with the same time fire in one step. For example, "0.35,400,240" first fires at the
			// step where t is about 0.4, because t only moves in 0.1 steps.
			while (next < args.length && Float.parseFloat(args[next].split(",")[0]) <= t) {
				// A tap token needs three comma-separated parts; a back token only reads its
				// second part.
				String[] touch = args[next++].split(",");
				System.out.println(String.format("%.1fs: %s", t, touch[1].equals("back") ? "back" : "tap " + touch[1] + "," + touch[2]));
				if (touch[1].equals("back")) {
					Game.back();
				} else {
					Game.tap(Float.parseFloat(touch[1]), Float.parseFloat(touch[2]));
				}
			}
			Game.run(100);
			List<String> now = new ArrayList<String>();
			// Copies the form stack into an array before looping, so the live list is not
			// iterated.
			for (UiElement form : FormManager.forms.toArray(new UiElement[0])) {
				now.add(form.name);
			}
			// Forms are compared by name only. A form that closes and reopens under the same name
			// within one step is not reported, and duplicate names count as one.
			for (String name : shown) {
				if (!now.contains(name)) {
					System.out.println(String.format("%.1fs: form %s closed", t, name));
				}
			}
			for (String name : now) {
				if (!shown.contains(name)) {
					System.out.println(String.format("%.1fs: form %s opened", t, name));
				}
			}
			shown = now;
			// The combined line is printed only when it differs from the last one printed, so the
			// log shows one line per change rather than one per step.
			String values = "gold " + SceneController.fishGold + ", level " + SceneController.roleLevel + ", experience " + SceneController.currentLevelExp;
			if (!values.equals(state)) {
				System.out.println(String.format("%.1fs: %s", t, values));
				state = values;
			}
		}
		Bitmap frame = AndroidApplication.getFrame();
		// The target directory must already exist, or opening the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}

	/** Opens NActivity against a local more-games server and prints the page it loads. */
	private void more() throws Exception {
		// The server must be up before openPage, because the page it opens fetches its info from
		// this server. The finally block frees the port even if loading fails.
		MoreServer server = new MoreServer().info(1, false, "http://127.0.0.1:8765/more/$PLATFORM/$LANG/index.html");
		try {
			System.out.println("more games page: " + MoreServer.loadedUrl(MoreServer.openPage()));
		} finally {
			server.stop();
		}
	}

	/** Runs the HualeAd4Unity calls on the game's activity and prints what each did. */
	private void unity() throws Exception {
		AppActivity activity = Game.start();
		// calls and names are parallel arrays: names[i] labels calls[i], so a new call needs its
		// label at the same index.
		Runnable[] calls = {
				() -> HualeAd4Unity.InitAdUnity(activity),
				() -> HualeAd4Unity.ShowAd("gamestart"), () -> HualeAd4Unity.ShowAd("gamepause"),
				() -> HualeAd4Unity.ShowAd("gamegift"), () -> HualeAd4Unity.ShowAd("gameexit"),
				() -> HualeAd4Unity.ShowBannerAd(8), () -> HualeAd4Unity.CloseBannerAd(false),
				() -> HualeAd4Unity.ShowBannerAd(0), () -> HualeAd4Unity.CloseBannerAd(true),
				HualeAd4Unity::StartAds, HualeAd4Unity::StopAds, HualeAd4Unity::DestroyAds, HualeAd4Unity::ShowMoreGame };
		String[] names = { "InitAdUnity", "ShowAd(gamestart)", "ShowAd(gamepause)", "ShowAd(gamegift)", "ShowAd(gameexit)",
				"ShowBannerAd(8)", "CloseBannerAd(false)", "ShowBannerAd(0)", "CloseBannerAd(true)", "StartAds", "StopAds",
				"DestroyAds", "ShowMoreGame" };
		// Starts from whatever dialog is already latest, so only a dialog opened by a call is
		// reported as new.
		Dialog shown = ShadowDialog.getLatestDialog();
		for (int i = 0; i < calls.length; i++) {
			System.out.println("> " + names[i]);
			calls[i].run();
			// One second of looper time lets work posted by the call, such as banner changes, run
			// before the state is read.
			Game.run(1000);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// getNextStartedActivity consumes the intent, so each started activity is reported
			// once, after the call that started it.
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println("  banner " + banner() + (dialog != shown ? ", tips dialog opened" : "")
					+ (started != null ? ", started " + started.getComponent().getShortClassName() : ""));
			shown = dialog;
		}
	}

	/** A view of the banner adapter: "container" or "closeButton". */
	static View bannerView(String name) throws Exception {
		Field bannerField = HualeAndroidAd.class.getDeclaredField("banner");
		bannerField.setAccessible(true);
		// Reads the instance held in the static $this. getDeclaredField looks only at the
		// adapter's runtime class, not at its superclasses.
		Object adapter = bannerField.get(HualeAndroidAd.$this);
		Field viewField = adapter.getClass().getDeclaredField(name);
		viewField.setAccessible(true);
		return (View) viewField.get(adapter);
	}

	/** The banner container: detached, hidden, or shown at its layout rules. */
	static String banner() throws Exception {
		View container = bannerView("container");
		// A container that is in no layout reads as detached; visibility is only checked after
		// that.
		if (container.getParent() == null)
			return "detached";
		if (container.getVisibility() != View.VISIBLE)
			return "hidden";
		String[] verbs = { "left", "top", "right", "bottom", "centre", "centre-h", "centre-v" };
		int[] rules = ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules();
		StringBuilder at = new StringBuilder("shown at");
		// Walks the rule ids from ALIGN_PARENT_LEFT to CENTER_VERTICAL, which are seven
		// consecutive constants, and indexes verbs by offset. For example, a container aligned to
		// the parent bottom and centred horizontally reads "shown at bottom centre-h".
		for (int r = RelativeLayout.ALIGN_PARENT_LEFT; r <= RelativeLayout.CENTER_VERTICAL; r++)
			if (rules[r] != 0)
				at.append(' ').append(verbs[r - RelativeLayout.ALIGN_PARENT_LEFT]);
		return at.toString();
	}
}
