/*
 * Plays rounds through Game and checks cannon unlock boxes, free gold, paid formation waves, the
 * pause form and the Android pause. Most tests start from enterIdlePlay, then seed or read state
 * through Storage and the static fields of FishingScene, FormationSpawner and SceneController.
 * Renderer text, the spawner's queue and the timer list are private, so the helpers read them by
 * reflection and depend on the field names text, queue, currentConfig and timers. Form changes are
 * checked by the name of the top form; elements are tapped by name or by action code.
 */
package com.velvonix.FishingMania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.fendaro.fish.FormationSpawner;
import com.fendaro.fish.FishingScene;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Play, continued: cannon unlock boxes, free gold, formation wave, pause form, Android pause. */
@RunWith(RobolectricTestRunner.class)
public class PlayMoreTest {
	/** Enters play and lets the first wave (which charges the laser) run out, the laser fired. */
	static void enterIdlePlay() throws Exception {
		// Reset so each round starts with purchased false.
		GameTouchView.purchased = false;
		Game.enterPlay();
		PlayTest.fireLaserOff();
		// Five seconds lets the first wave run out, so the spawner is idle before the test acts.
		Game.run(5000);
		assertTrue(FormationSpawner.idle);
	}

	static String text(UiElement element) throws Exception {
		// Reads the private text of the element's TextTexture renderer; if the renderer is of
		// another type, get throws IllegalArgumentException.
		Field text = TextTexture.class.getDeclaredField("text");
		text.setAccessible(true);
		return (String) text.get(element.renderer);
	}

	static int frame(UiElement element) {
		SpriteRenderer renderer = (SpriteRenderer) element.renderer;
		// The index of the current frame in the animation's frame array, or -1 if it is not one of
		// them.
		return Arrays.asList(renderer.animation.frames).indexOf(renderer.currentFrame());
	}

	@Test
	public void unlockPaidAndRefused() throws Exception {
		enterIdlePlay();
		// 3000 is exactly cannon2's unlock price, as moreneedboxlabel shows below.
		Storage.putInt("fishGold", 3000);
		Game.tap("cannon2");
		assertEquals("gunbox", Game.formName());
		// The gun box stops play until it is closed.
		assertFalse(FishingScene.gameStarted);
		assertEquals(0, frame(Game.form().find("gunboxbglabel")));
		Game.tapAction(38);
		assertEquals("moreneedbox", Game.formName());
		assertEquals("3000", text(Game.form().find("moreneedboxlabel")));
		Game.tapAction(53); // exactly the cost: paid
		assertEquals("gameform", Game.formName());
		assertTrue(FishingScene.gameStarted);
		assertEquals(0, Storage.getInt("fishGold"));
		// A 1 appears at index 1: cannon2 unlocks gun 1, while gun 0 is open from the start.
		assertArrayEquals(new int[] {1, 1, 0, 0}, (int[]) Storage.getObject("isCannonUnlockArr"));
		assertEquals(1, frame(Game.form().find("cannon2")));
		assertEquals("0", text(Game.form().find("totalgold")));

		Storage.putInt("fishGold", 9999); // one short of gun 2's 10000
		Game.tap("cannon3");
		// Frame 1 of the box background, where cannon2's box showed frame 0.
		assertEquals(1, frame(Game.form().find("gunboxbglabel")));
		Game.tapAction(38);
		Game.tapAction(53);
		// One gold short, paying opens notenoughbox, and closing it returns to play with the gold
		// and the unlock array unchanged.
		assertEquals("notenoughbox", Game.formName());
		Game.tapAction(57);
		assertEquals("gameform", Game.formName());
		assertTrue(FishingScene.gameStarted);
		assertEquals(9999, Storage.getInt("fishGold"));
		assertEquals(0, ((int[]) Storage.getObject("isCannonUnlockArr"))[2]);
	}

	@Test
	public void gunBoxAndUnlockBoxCloseWithoutPaying() throws Exception {
		enterIdlePlay();
		Storage.putInt("fishGold", 50000);
		Game.tap("cannon4");
		Game.tapAction(39); // back to play
		assertEquals("gameform", Game.formName());
		assertTrue(FishingScene.gameStarted);
		// Actions 54 and 55 each close the unlock box without paying; 30000 is cannon4's price.
		for (int close : new int[] {54, 55}) {
			Game.tap("cannon4");
			Game.tapAction(38);
			assertEquals("30000", text(Game.form().find("moreneedboxlabel")));
			Game.tapAction(close);
			assertEquals("gameform", Game.formName());
			assertTrue(FishingScene.gameStarted);
		}
		assertEquals(50000, Storage.getInt("fishGold"));
		Game.tap("cannon1"); // gun 0 never locks
		assertEquals("gameform", Game.formName());
		assertEquals(0, SceneController.selectedGun);
	}

	@Test
	public void freeGoldAfter60SecondsBelow1000() throws Exception {
		enterIdlePlay();
		UiElement timer = Game.form().find("sendgoldtimer");
		assertEquals("0", text(timer)); // at 1000 and more the count stands at 0
		Storage.putInt("fishGold", 500);
		Game.run(1200); // the count stood at 0: paid at the first tick, then 60 again
		// 500 plus one payment of 10 makes 510.
		assertEquals(510, Storage.getInt("fishGold"));
		assertEquals(60, FishingScene.countdown);
		Game.run(3000); // one down each second
		assertEquals("57", text(timer));
		FishingScene.countdown = 1; // the rest of the minute
		Game.run(1000);
		// The count reaching 0 pays nothing yet; the next tick pays, which makes 520.
		assertEquals(510, Storage.getInt("fishGold"));
		assertEquals("0", text(timer));
		Game.run(1000);
		assertEquals(520, Storage.getInt("fishGold"));
		Storage.putInt("fishGold", 1000);
		Game.run(3000);
		// At 1000 gold the count stays at 0 and nothing is paid.
		assertEquals(1000, Storage.getInt("fishGold"));
		assertEquals("0", text(timer));
	}

	@Test
	public void waveCosts150AndStartsFish() throws Exception {
		enterIdlePlay();
		// Exactly the 150 a wave costs, so the tap should leave 0.
		Storage.putInt("fishGold", 150);
		FishingScene.fishes.clear();
		Game.tap("gameformation");
		// The wave button hides while a wave runs.
		assertFalse(SceneController.gameFormation.isVisible());
		assertEquals(0, Storage.getInt("fishGold"));
		assertFalse(FormationSpawner.idle);
		Game.run(2000);
		assertTrue(FormationSpawner.tickCount > 0);
		assertFalse(FishingScene.fishes.isEmpty());
		int size = FishingScene.fishes.size();
		Game.run(4000); // 100 ticks of 50 ms: the wave is over, the idle refill back
		assertTrue(FormationSpawner.idle);
		Game.run(1500);
		// The idle refill brings the fish count back to at least the wave's count, capped at 35.
		assertTrue(FishingScene.fishes.size() >= Math.min(35, size));
	}

	@Test
	public void noWaveBelow150ButALaterOneStarts() throws Exception {
		enterIdlePlay();
		// One under the cost, so the tap starts no wave and charges nothing.
		Storage.putInt("fishGold", 149);
		Game.tap("gameformation");
		assertFalse(SceneController.gameFormation.isVisible());
		assertEquals(149, Storage.getInt("fishGold"));
		FishingScene.fishes.clear(); // the hidden button's last hit does not block aiming: a shot is paid
		Game.tap(400, 200);
		// A shot costs 1 plus spinIndex, so gold falls from 149 to 148 minus spinIndex.
		assertEquals(148 - FishingScene.spinIndex, Storage.getInt("fishGold"));
		Game.run(1000);
		assertEquals(0, FormationSpawner.tickCount);
		// with gold again, the idle timer's restart every 300 ticks starts a wave
		Storage.putInt("fishGold", 5000);
		// 299 puts the idle counter one tick before the 300-tick restart.
		FishingScene.tickCounter = 299;
		Game.run(2000);
		assertTrue(FormationSpawner.tickCount > 0);
	}

	@Test
	public void aWaveCanTakeItsMapsLastQueueEntry() throws Exception {
		enterIdlePlay();
		Storage.putInt("fishGold", 5000);
		Field queue = FormationSpawner.class.getDeclaredField("queue");
		Field entry = FormationSpawner.class.getDeclaredField("currentConfig");
		queue.setAccessible(true);
		entry.setAccessible(true);
		boolean lastTaken = false;
		// Each begin takes an entry from the queue. The loop tries up to 200 waves until the entry
		// taken is the last one in a queue of more than one entry.
		for (int wave = 0; wave < 200 && !lastTaken; wave++) {
			FormationSpawner.idle = true; // as each wave's end leaves it
			FormationSpawner.begin();
			JSONArray entries = (JSONArray) queue.get(null);
			lastTaken = entries.size() > 1 && entry.get(null) == entries.get(entries.size() - 1);
		}
		assertTrue(lastTaken);
	}

	/** The running timers that the play scene listens to. */
	static int sceneTimers() throws Exception {
		Field timers = TimerManager.class.getDeclaredField("timers");
		timers.setAccessible(true);
		int count = 0;
		// Counts only the timers whose listener field holds the play scene.
		for (Object timer : (List<?>) timers.get(null)) {
			count += PlayTest.field(timer, "listener") instanceof FishingScene ? 1 : 0;
		}
		return count;
	}

	@Test
	public void pauseAndContinueRestorePlay() throws Exception {
		enterIdlePlay();
		Game.tap("gameformpause");
		assertEquals("pause", Game.formName());
		assertFalse(FishingScene.gameStarted);
		UiElement pause = Game.form();
		assertTrue(pause.y < -100); // sliding in from 800 above
		Game.run(700);
		// After 700 ms the slide has settled at 0, within half a unit.
		assertEquals(0f, pause.y, 0.5f);
		FishingScene.fishes.clear();
		Game.run(2000);
		assertTrue(FishingScene.fishes.isEmpty()); // the idle refill stands still

		boolean sound = Sound.enabled;
		Game.tap("gamesound");
		assertEquals(!sound, Sound.enabled);
		// The sound button shows frame 1 when sound was on before the tap and frame 0 when it was
		// off.
		assertEquals(sound ? 1 : 0, frame(pause.find("gamesound")));
		// Tapped again to restore the sound switch for later tests.
		Game.tap("gamesound");

		Game.tap("gamecontinue2");
		Game.run(700);
		assertEquals("gameform", Game.formName());
		assertTrue(FishingScene.gameStarted);
		FishingScene.fishes.clear();
		Game.run(1500);
		assertFalse(FishingScene.fishes.isEmpty()); // the idle refill runs again
	}

	@Test
	public void pauseFormHelpAndBackToSelect() throws Exception {
		enterIdlePlay();
		Storage.putInt("fishGold", 500); // the free-gold timer runs
		Game.run(100);
		Game.tap("gameformpause");
		Game.run(700);
		Game.tap("gamepausehelp");
		Game.run(700);
		assertEquals("help", Game.formName());
		Game.back();
		Game.run(1000);
		assertEquals("pause", Game.formName());
		Game.tap("gamepauseback");
		Game.run(1000);
		// The back button leaves play for the island map and clears the round.
		assertEquals("select", Game.formName());
		assertFalse(FishingScene.gameStarted);
		assertTrue(FishingScene.fishes.isEmpty());
		assertEquals(0, sceneTimers()); // none left behind for the next round
	}

	@Test
	public void backKeyInPlayOpensPause() throws Exception {
		enterIdlePlay();
		Game.back();
		assertEquals("pause", Game.formName());
		assertFalse(FishingScene.gameStarted);
	}

	@Test
	public void androidPauseSavesAndShowsPauseForm() throws Exception {
		enterIdlePlay();
		Storage.putInt("fishGold", 1234);
		// Pausing the activity must write storage: forgetStorage drops the in-memory values, so
		// the 1234 read back has to come from what was saved.
		Game.controller.pause();
		Game.forgetStorage();
		assertEquals(1234, Storage.getInt("fishGold"));
		assertEquals("pause", Game.formName());
	}
}
