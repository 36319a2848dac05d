package com.velvonix.FishingMania;

import android.graphics.Bitmap;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.UiElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (a runner, not a test): runs AppActivity for a time, with touches, and writes
 * target/screen.png. Arguments (-Dargs): SECONDS, then touches "T,X,Y" (a tap at T seconds on the
 * design point X,Y of the 800x480 screen) or "T,back" (the back key).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws Exception {
		String[] args = System.getProperty("args", "5").trim().split("\\s+");
		float seconds = Float.parseFloat(args[0]);
		Game.launch();
		List<String> shown = new ArrayList<String>();
		String state = "";
		int next = 1;
		for (float t = 0; t < seconds; t += 0.1f) {
			while (next < args.length && Float.parseFloat(args[next].split(",")[0]) <= t) {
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
			for (UiElement form : FormManager.forms.toArray(new UiElement[0])) {
				now.add(form.name);
			}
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
			String values = "gold " + SceneController.fishGold + ", level " + SceneController.roleLevel + ", experience " + SceneController.currentLevelExp;
			if (!values.equals(state)) {
				System.out.println(String.format("%.1fs: %s", t, values));
				state = values;
			}
		}
		Bitmap frame = AndroidApplication.getFrame();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}
}
