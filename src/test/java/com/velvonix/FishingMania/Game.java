package com.velvonix.FishingMania;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fendaro.fish.FishingScene;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Storage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Runs the app as a user does: starts AppActivity, lets its frame loop run, taps and presses back. */
public final class Game {
	public static ActivityController<AppActivity> controller;

	private Game() {
	}

	/** Starts AppActivity and runs it past the splash form. */
	public static AppActivity start() {
		launch();
		run(2500);
		return controller.get();
	}

	/** Creates, starts and resumes AppActivity. */
	public static void launch() {
		// the shadow MediaPlayer plays any asset as a sound longer than any run: the looping music
		// never restarts, which the shadow's looper would otherwise keep rescheduling without end
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** Runs the main looper (the frame loop, timers, tweens) for ms milliseconds. */
	public static void run(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** The form on top. */
	public static UiElement form() {
		return FormManager.forms.isEmpty() ? null : FormManager.forms.lastElement();
	}

	public static String formName() {
		return form() == null ? null : form().name;
	}

	/** Taps the point (design units) on the window: the overlay view first, then the game view. */
	public static void tap(float x, float y) {
		View root = controller.get().getWindow().getDecorView();
		float px = x / GameState.scaleX, py = y / GameState.scaleY;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0);
		root.dispatchTouchEvent(down);
		run(50);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0);
		root.dispatchTouchEvent(up);
		run(50);
	}

	/** Taps the centre of the named element of the top form. */
	public static void tap(String name) {
		UiElement element = form().find(name);
		tap(element.getCenterX(), element.getCenterY());
	}

	public static void back() {
		controller.get().onBackPressed();
		run(50);
	}

	/** Forgets the values the store holds in memory, as a new process would. */
	public static void forgetStorage() throws Exception {
		Field values = Storage.class.getDeclaredField("values");
		values.setAccessible(true);
		values.set(null, null);
	}

	/** Starts the app and enters play on the first island, as a user does. */
	public static void enterPlay() throws Exception {
		enterSelect();
		tap("missouri");
		run(1000);
		if (!"gameform".equals(formName()) || !FishingScene.gameStarted) {
			throw new AssertionError("not in play: " + formName());
		}
	}

	/** Starts the app afresh and goes on to the island map (select). */
	public static void enterSelect() throws Exception {
		forgetStorage();
		FormManager.forms.clear(); // the last test's forms and round
		FishingScene.clearGameState();
		FishingScene.laserCharging = false;
		FishingScene.spinIndex = 0;
		FishingScene.clickLocked = false;
		SceneController.fishGold = 0;
		start();
		tap("gamestart");
		run(1500);
		if ("dayreward".equals(formName())) {
			tapAction(13);
			run(500);
		}
	}

	/** Taps the element of the top form that carries the action code. */
	public static void tapAction(int action) {
		UiElement element = findByAction(form(), action);
		tap(element.getCenterX(), element.getCenterY());
	}

	public static UiElement findByAction(UiElement e, int action) {
		if (e.action == action) {
			return e;
		}
		if (e.children != null) {
			for (int i = 0; i < e.children.size; i++) {
				UiElement found = findByAction((UiElement) e.children.get(i), action);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
