package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendaro.fish.Fish;
import com.fendaro.fish.FishSpawner;
import com.fendaro.fish.FishingScene;
import com.zalrovex.lib.GameSettings;
import com.zalrovex.lib.text.UiElement;

import java.lang.reflect.Field;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.util.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play in gameform: firing, catching, experience, laser, gun level, spawning (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** Starts the app and enters play on the first island, as a user does. */
	static void enterPlay() throws Exception {
		Game.forgetStorage();
		com.zalrovex.lib.form.FormManager.forms.clear(); // the last test's forms and round
		FishingScene.clearGameState();
		FishingScene.laserCharging = false;
		FishingScene.spinIndex = 0;
		FishingScene.clickLocked = false;
		Game.start();
		Game.tap("gamestart");
		Game.run(1500);
		if ("dayreward".equals(Game.formName())) {
			com.zalrovex.lib.text.UiElement close = findByAction(Game.form(), 13);
			Game.tap(close.getCenterX(), close.getCenterY());
			Game.run(500);
		}
		Game.tap("missouri");
		Game.run(1000);
		assertEquals("gameform", Game.formName());
		assertTrue(FishingScene.gameStarted);
	}

	static com.zalrovex.lib.text.UiElement findByAction(com.zalrovex.lib.text.UiElement e, int action) {
		if (e.action == action) {
			return e;
		}
		if (e.children != null) {
			for (int i = 0; i < e.children.size; i++) {
				com.zalrovex.lib.text.UiElement found = findByAction((com.zalrovex.lib.text.UiElement) e.children.get(i), action);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first wave charges the laser; one tap fires it so the next taps fire bullets. */
	static void fireLaserOff() {
		if (FishingScene.laserCharging) {
			Game.run(700);
			Game.tap(400, 100);
			Game.run(1500);
		}
	}

	/** Kills the fish through the net's hit path (a negative power always catches) and lets it pay. */
	static void catchFish(Fish fish) {
		FishingScene.effects.clear();
		FishingScene.effects.addElement(fish);
		UiElement net = new UiElement(null);
		net.x = fish.x;
		net.y = fish.y;
		net.width = fish.width;
		net.height = fish.height;
		Fish.hitTarget(net, -1);
		Game.run(3000);
	}

	@Test
	public void firingCostsGoldAndStopsWithoutIt() throws Exception {
		enterPlay();
		fireLaserOff();
		assertFalse(FishingScene.laserCharging);
		FishingScene.effects.clear(); // no fish to catch: the gold moves only by the shot
		int gold = Storage.getInt("fishGold");
		Game.tap(400, 200);
		int after = gold - (FishingScene.spinIndex + 1);
		assertEquals(after, Storage.getInt("fishGold"));
		Game.tap(400, 200); // within 15 frames: no second bullet
		assertEquals(after, Storage.getInt("fishGold"));
		Game.run(300);
		Storage.putInt("fishGold", FishingScene.spinIndex); // one short of a shot
		FishingScene.effects.clear();
		Game.tap(400, 200);
		assertEquals(FishingScene.spinIndex, Storage.getInt("fishGold"));
	}

	@Test
	public void caughtFishPaysGoldAndExperienceAndLevelsUpAtThreshold() throws Exception {
		enterPlay();
		fireLaserOff();
		Fish fish = (Fish) FishingScene.effects.elementAt(0);
		int price = priceOf(fish);
		int gold = Storage.getInt("fishGold");
		int exp = Storage.hasInt("currentLevelExp") ? Storage.getInt("currentLevelExp") : 0;
		catchFish(fish);
		assertEquals(gold + price, Storage.getInt("fishGold"));
		assertEquals(exp + price, Storage.getInt("currentLevelExp"));
		assertEquals(1, SceneController.roleLevel);

		fish = (Fish) FishingScene.effects.elementAt(0);
		price = priceOf(fish);
		Storage.putInt("currentLevelExp", SceneController.roleLevelExpArr[1] - price - 1); // one short
		catchFish(fish);
		assertEquals(1, SceneController.roleLevel);
		fish = (Fish) FishingScene.effects.elementAt(0);
		Storage.putInt("currentLevelExp", SceneController.roleLevelExpArr[1] - priceOf(fish)); // exactly there
		catchFish(fish);
		assertEquals(2, SceneController.roleLevel);
		assertEquals(2, Storage.getInt("roleLevel"));
	}

	static int priceOf(Fish fish) throws Exception {
		Field price = Fish.class.getDeclaredField("price");
		price.setAccessible(true);
		return price.getInt(fish);
	}

	@Test
	public void laserFiresOnlyWhenChargedAndAfter40Frames() throws Exception {
		enterPlay();
		fireLaserOff(); // the first wave's charge
		assertFalse(FishingScene.laserCharging);
		assertTrue(SceneController.proColorLabel.y > GameSettings.CONF_SCREEN_HEIGHT - 10); // the bar drops back
		Game.run(500);
		FishingScene.chargeLaser(9000); // a full bar, as the wave gives it
		assertTrue(FishingScene.laserCharging);
		int gold = Storage.getInt("fishGold");
		Game.tap(400, 100); // fewer than 40 frames after charging: nothing
		assertTrue(FishingScene.laserCharging);
		assertEquals(gold, Storage.getInt("fishGold"));
		Game.run(700);
		FishingScene.effects.clear();
		Game.tap(400, 100);
		assertFalse(FishingScene.laserCharging);
		assertEquals(gold, Storage.getInt("fishGold")); // the beam costs no gold
	}

	@Test
	public void gunLevelWraps() throws Exception {
		enterPlay();
		fireLaserOff();
		assertEquals(0, FishingScene.spinIndex);
		Game.tap("btnreduce");
		Game.run(1500);
		assertEquals(6, FishingScene.spinIndex);
		Game.tap("btnadd");
		Game.run(1500);
		assertEquals(0, FishingScene.spinIndex);
		Game.tap("btnadd");
		Game.run(1500);
		assertEquals(1, FishingScene.spinIndex);
	}

	@Test
	public void spawningRespectsIslandRange() throws Exception {
		enterPlay();
		for (int round = 0; round < 20; round++) {
			FishingScene.effects.clear();
			FishSpawner.spawnGroup(0);
			Field kind = Fish.class.getDeclaredField("kind");
			kind.setAccessible(true);
			for (Object o : FishingScene.effects) {
				int id = kind.getInt(o);
				assertTrue("fish id " + id, id >= 1 && id <= 10);
			}
		}
	}
}
