package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaro.fish.Bullet;
import com.fendaro.fish.Fish;
import com.fendaro.fish.FishNet;
import com.fendaro.fish.FishConfig;
import com.fendaro.fish.FishSpawner;
import com.fendaro.fish.FishingScene;
import com.zalrovex.lib.GameSettings;
import com.zalrovex.lib.text.UiElement;

import java.lang.reflect.Field;
import java.util.Vector;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play in gameform: firing, catching, experience, laser, gun level, spawning. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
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
		FishingScene.fishes.clear();
		FishingScene.fishes.addElement(fish);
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
		Game.enterPlay();
		fireLaserOff();
		assertFalse(FishingScene.laserCharging);
		FishingScene.fishes.clear(); // no fish to catch: the gold moves only by the shot
		int gold = Storage.getInt("fishGold");
		Game.tap(400, 200);
		int after = gold - (FishingScene.spinIndex + 1);
		assertEquals(after, Storage.getInt("fishGold"));
		assertEquals(missile().getIntValue("power"), Bullet.power); // the gun level's power
		assertTrue(Bullet.pool.y < FishingScene.cannon.y + FishingScene.cannon.height * 0.5f); // one step up
		Game.tap(400, 200); // within 15 frames: no second bullet
		assertEquals(after, Storage.getInt("fishGold"));
		Game.run(300);
		Storage.putInt("fishGold", FishingScene.spinIndex); // one short of a shot
		FishingScene.fishes.clear();
		Game.tap(400, 200);
		assertEquals(FishingScene.spinIndex, Storage.getInt("fishGold"));
	}

	@Test
	public void caughtFishPaysGoldAndExperienceAndLevelsUpAtThreshold() throws Exception {
		Game.enterPlay();
		fireLaserOff();
		Fish fish = (Fish) FishingScene.fishes.elementAt(0);
		int price = priceOf(fish);
		int gold = Storage.getInt("fishGold");
		int exp = Storage.hasInt("currentLevelExp") ? Storage.getInt("currentLevelExp") : 0;
		catchFish(fish);
		assertEquals(gold + price, Storage.getInt("fishGold"));
		assertEquals(exp + price, Storage.getInt("currentLevelExp"));
		assertTrue(((Vector) field(fish, "coins")).isEmpty()); // the coin has flown, faded and left
		assertEquals(1, SceneController.roleLevel);

		fish = (Fish) FishingScene.fishes.elementAt(0);
		price = priceOf(fish);
		Storage.putInt("currentLevelExp", SceneController.roleLevelExpArr[1] - price - 1); // one short
		catchFish(fish);
		assertEquals(1, SceneController.roleLevel);
		fish = (Fish) FishingScene.fishes.elementAt(0);
		Storage.putInt("currentLevelExp", SceneController.roleLevelExpArr[1] - priceOf(fish)); // exactly there
		catchFish(fish);
		assertEquals(2, SceneController.roleLevel);
		assertEquals(2, Storage.getInt("roleLevel"));

		Storage.putInt("roleLevel", 99); // the last level
		Storage.putInt("currentLevelExp", SceneController.roleLevelExpArr[99]);
		catchFish((Fish) FishingScene.fishes.elementAt(0));
		assertEquals(99, Storage.getInt("roleLevel"));
	}

	static JSONObject missile() {
		return ((JSONObject) FishConfig.getMissile(FishingScene.spriteKind)).getJSONArray("info").getJSONObject(FishingScene.spinIndex);
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void eachNetKeepsItsShotAndHitsOnce() throws Exception {
		Game.enterPlay();
		fireLaserOff();
		FishingScene.spinIndex = 6;
		int power = missile().getIntValue("power");
		Point from = new Point(400, 100);
		FishNet first = FishNet.create(1, 6, 400, 200, from, false); // as a bullet's end makes it
		FishingScene.spinIndex = 0;
		Game.run(600); // grown: its one hit is done
		assertTrue((Boolean) field(first, "finished"));
		FishNet second = FishNet.create(1, 0, 400, 200, null, true);
		assertTrue((Boolean) field(first, "finished"));
		assertSame(from, first.spawnPoint);
		assertFalse(first.flipped);
		assertEquals(power, field(first, "power"));
		assertEquals(missile().getIntValue("power"), field(second, "power"));
	}

	@Test
	public void fadedNetsAndEffectsAllLeaveInOneFrame() throws Exception {
		Game.enterPlay();
		for (Vector list : new Vector[] {FishingScene.nets, FishingScene.fadeEffects}) {
			list.clear();
			for (int i = 0; i < 2; i++) {
				FishNet faded = new FishNet(400, 200, 0, 0);
				faded.setAlpha(0);
				list.addElement(faded);
			}
		}
		Game.run(16); // one frame
		assertTrue(FishingScene.nets.isEmpty());
		assertTrue(FishingScene.fadeEffects.isEmpty());
	}

	@Test
	public void routeRunsEachStraightLegInFull() throws Exception {
		PlayMoreTest.enterIdlePlay();
		FishingScene.fishes.clear(); // and no refill: any fish leaving the screen clears every route
		TimerManager.pause(FishingScene.idleTimerId);
		Fish fish = FishSpawner.spawnFish(1, 1, 100, 100); // as a wave spawns it
		fish.setPath(3, 0);
		fish.setRoute(JSONArray.parseArray("[40, 85, 45]"), JSONArray.parseArray("[0, 10, 0]"));
		float y = fish.y;
		Game.run(2000);
		// 40 ticks right, a turn to 85 degrees, 45 ticks down, 40 more down as the route starts again
		assertTrue("moved down " + (fish.y - y), fish.y > y + 150);
	}

	static int priceOf(Fish fish) throws Exception {
		Field price = Fish.class.getDeclaredField("price");
		price.setAccessible(true);
		return price.getInt(fish);
	}

	@Test
	public void laserFiresOnlyWhenChargedAndAfter40Frames() throws Exception {
		Game.enterPlay();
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
		FishingScene.fishes.clear();
		Game.tap(400, 100);
		assertFalse(FishingScene.laserCharging);
		assertEquals(gold, Storage.getInt("fishGold")); // the beam costs no gold
	}

	@Test
	public void gunLevelWraps() throws Exception {
		Game.enterPlay();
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
		Game.enterPlay();
		for (int round = 0; round < 20; round++) {
			FishingScene.fishes.clear();
			FishSpawner.spawnGroup(0);
			Field kind = Fish.class.getDeclaredField("kind");
			kind.setAccessible(true);
			for (Object o : FishingScene.fishes) {
				int id = kind.getInt(o);
				assertTrue("fish id " + id, id >= 1 && id <= 10);
			}
		}
	}

	@Test
	public void bigFishIsRepickedWhileOneIsOnScreen() throws Exception {
		Game.enterPlay();
		SceneController.selectedIsland = 3; // ids 10-20: shark (11) and goldshark (20), power 50 and 60
		boolean bigSeen = false;
		for (int round = 0; round < 300; round++) { // a shark is kept at about one pick in 18
			FishingScene.fishes.clear();
			FishSpawner.spawnGroup(3);
			bigSeen |= bigOnScreen(0);
		}
		assertTrue(bigSeen); // without one on screen a big fish can come
		for (int round = 0; round < 40; round++) {
			FishingScene.fishes.clear();
			FishSpawner.spawnFish(3, 11, -1, -1); // a shark on screen
			FishSpawner.spawnGroup(3);
			assertFalse(bigOnScreen(1));
		}
		SceneController.selectedIsland = 0;
	}

	/** Whether a shark or goldshark (index 10 or 19) is on screen after the first skip entries. */
	static boolean bigOnScreen(int skip) {
		for (int i = skip; i < FishingScene.fishes.size(); i++) {
			int index = ((Fish) FishingScene.fishes.elementAt(i)).index;
			if (index == 10 || index == 19) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void firstGameGives2000GoldOnce() throws Exception {
		Game.enterSelect();
		int gold = Storage.hasInt("fishGold") ? Storage.getInt("fishGold") : 0;
		Game.tap("missouri");
		Game.run(1000);
		assertEquals(gold + 2000, Storage.getInt("fishGold"));
		Game.tap("gameformpause");
		Game.run(700);
		Game.tap("gamepauseback");
		Game.run(1000);
		FishingScene.clickLocked = false; // as in a new process: only the saved flag remembers
		Game.tap("missouri");
		Game.run(1000);
		assertEquals("gameform", Game.formName());
		assertEquals(gold + 2000, Storage.getInt("fishGold"));
	}
}
