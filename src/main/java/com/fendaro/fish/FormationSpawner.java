/*
 * Runs a timed fish formation. begin requires at least 150 stored gold, sends current fish away,
 * plays the flood effect, picks a fish map, then picks one fish id from a random queue entry and
 * resumes the shared timer. Each tick, onTimer walks the map's queue and spawns a fish for every
 * entry whose interval divides the tick count, up to that entry's max alive. After 100 ticks, or
 * if no map is found, reset removes the timer and re-enables the normal formation.
 */
package com.fendaro.fish;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mitevik.scene.SceneController;
import com.velvonix.FishingMania.GameTouchView;
import com.zalrovex.lib.tween.MoveTween;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.TimerListener;
import com.zalrovex.lib.util.TimerManager;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 生物产生器
 * 
 *
 */
public final class FormationSpawner implements TimerListener {
	/**
	 * Queue entries keyed by their id field, rebuilt on each successful begin.
	 */
	private static HashMap queueById;
	private static JSONObject config;
	private static JSONArray queue;
	private static int fishId;
	private static JSONObject currentConfig;
	private static JSONArray defaultFrames, intFrames;
	public static short timerId = -1;
	public static boolean idle = true;

	/**
	 * Fish alive per queue id, so ids must be 0 to 9; incremented on spawn and decremented by
	 * SpawnDecrement.
	 */
	static int[] spawnedCounts = new int[10];
	public static int tickCount = 0;
	private static int stage = 0;

	public static void begin() {
		// A second call while a formation runs returns without changes.
		if (idle) {
			idle = false;
		} else {
			return;
		}
		if (Storage.hasInt("fishGold")) {
			SceneController.fishGold = Storage.getInt("fishGold");
		}
		// With too little gold, the guard is undone, the timer is dropped and the idle timer runs
		// instead.
		if (SceneController.fishGold < 150) {
			idle = true;
			TimerManager.remove(timerId);
			timerId = -1;
			TimerManager.resume(FishingScene.idleTimerId);
			return;
		}
		if (SceneController.gameFormation != null) {
			SceneController.gameFormation.setEnabled(false);
		}
		Fish.swimAllAway();
		if (Sound.enabled) {
			Sound.play("flood.mp3");
		}
		if (FishingScene.waterSprite != null) {
			FishingScene.waterSprite.setPosition(800, 0);
			FishingScene.waterSprite.setScale(FishingScene.waterSprite.width * 0.5f,
					FishingScene.waterSprite.height * 0.5f, 1.5f, 1.5f);
			MoveTween.to(FishingScene.waterSprite, -400f, 0f, 2f);
		}
		for (int i = 0; i < spawnedCounts.length; i++) {
			spawnedCounts[i] = 0;
		}
		if (Storage.hasBoolean("gameFirstEnter")) {
			FishingScene.firstEnter = Storage.getBoolean("gameFirstEnter");
		}
		// Only a first visit with startState 0 loads map 12 and charges the laser; on later visits
		// with startState 0 config is not assigned here, so if it is null reset() runs.
		if (FishingScene.startState == 0) {
			if (FishingScene.firstEnter == false) {
				FishingScene.firstEnter = true;
				Storage.putBoolean("gameFirstEnter", FishingScene.firstEnter);
				config = (JSONObject) FishConfig.getFishMap(12);
				FishingScene.chargeLaser(9000);
				FishingScene.startState = 1;
			}
		} else {
			config = (JSONObject) FishConfig.getFishMap(MathUtil.randomInt(19, 0));
		}
		if (config == null) {
			reset();
		} else {
			queueById = new HashMap();
			queue = config.getJSONArray("queue");
			Iterator it = queue.iterator();
			while (it.hasNext()) {
				JSONObject info = (JSONObject) it.next();
				queueById.put(info.getInteger("id"), info);
			}
			// If no entry has the drawn id, the entry with id 0 is used instead.
			int key = MathUtil.randomInt(queueById.size(), 0);
			currentConfig = (JSONObject) queueById.get(key);
			if (currentConfig == null) {
				currentConfig = (JSONObject) queueById.get(0);
			}
			JSONArray ids = currentConfig.getJSONArray("fishIds");
			int index = MathUtil.randomInt(ids.size(), 0);
			fishId = ids.getIntValue(index);
			TimerManager.resume(timerId);
			tickCount = 0;
		}
	}

	private static void reset() {
		if (SceneController.gameFormation != null) {
			SceneController.gameFormation.setEnabled(true);
		}
		idle = true;
		config = null;
		TimerManager.remove(timerId);
		timerId = -1;
		tickCount = 0;
	}

	public FormationSpawner() {
		schedule();
	}

	public final void schedule() {
		// Creates the timer only while no id is held, and leaves it paused until begin resumes it.
		if (timerId == -1) {
			timerId = TimerManager.create(this, 50, (byte) 2);
		}
		TimerManager.pause(timerId);
	}

	@Override
	public final void onTimer(short id) {
		if (timerId != id || idle) {
			return;
		}
		tickCount++;
		// The 101st tick ends the formation and hands control back to the idle timer.
		if (tickCount > 100) {
			TimerManager.resume(FishingScene.idleTimerId);
			FishingScene.tickCounter = 0;
			idle = true;
			GameTouchView.purchased = false;
			reset();
			return;
		}
		JSONObject cfg;
		Iterator it = queue.iterator();
		while (it.hasNext()) {
			cfg = (JSONObject) it.next();
			// interval must be positive, since zero throws ArithmeticException; e.g. interval 5
			// fires on ticks 5, 10, ... 100, so at most 20 spawns, further capped by max alive.
			if (tickCount % cfg.getIntValue("interval") == 0) {
				int key = cfg.getIntValue("id");
				if (spawnedCounts[key] < cfg.getIntValue("max")) {
					Fish f = FishSpawner.spawnFish(1, fishId, cfg.getIntValue("x"),
							cfg.getIntValue("y"));
					f.setPath(cfg.getIntValue("speed"), MathUtil.toRadians(cfg.getIntValue("angle")));
					// The route comes from the chosen queue entry, so every spawned fish gets the
					// same one.
					JSONObject circle = currentConfig.getJSONObject("angleCircle");
					if (circle != null) {
						defaultFrames = circle.getJSONArray("def");
						intFrames = circle.getJSONArray("int");
						f.setRoute(defaultFrames, intFrames);
					}
					// Records the latest id; each fish's SpawnDecrement frees a slot of its own id.
					Fish.lastQueueId = key;
					spawnedCounts[key]++;
					// Event 2 frees this slot, letting the entry spawn again on a later tick.
					f.setListener(2, new SpawnDecrement(key));
				}
			}
		}
	}
}
