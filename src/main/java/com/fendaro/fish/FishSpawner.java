/*
 * Picks which fish to spawn and creates single fish or schools. pickFishId draws a random id
 * within the current scene or island range, then rejects and redraws some picks by power, by name
 * on island 0, and while certain fish are on screen. spawnGroup uses that id to create one fish,
 * or a leader with followers attached when the config's maxNum is 5 or more. sceneConfig and
 * fishConfig are static and are overwritten on each pick.
 */
package com.fendaro.fish;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.mitevik.scene.SceneController;

public final class FishSpawner {
    public static JSONObject sceneConfig;
    private static JSONObject fishConfig;
    public static int fishId = 0;
    public static int spawnCount = 0;

    public static Fish spawnFish(int mapId, int id, float x, float y) {
        // For a positive id the third argument cycles through 0..22; id 25 gives 1.
        Fish fish = new Fish(x, y, (id - 1) % 23);
        fish.init(id > 0 ? id : pickFishId(mapId));
        // Passing -1 for a coordinate keeps the position that Fish set itself; any other value
        // centres the fish on that point.
        if (x != -1) fish.x = x - fish.width / 2;
        if (y != -1) fish.y = y - fish.height / 2;
        return fish;
    }

    public static void spawnGroup(int mapId) {
        // Despite its name, count holds the picked fish id.
        int count = pickFishId(mapId);
        fishConfig = (JSONObject) FishConfig.getFish(count);
        int maxNum = 0;
        try {
            if (fishConfig != null) {
                if (fishConfig.getIntValue("maxNum") < 5) {
                    spawnFish(mapId, count, -1.0f, -1.0f);
                } else {
                    // a school: one leader followed by a random number of fish of the same kind
                    maxNum = MathUtil.randomInt(fishConfig.getIntValue("maxNum"), 1);
                    Fish leader = spawnFish(mapId, count, -1.0f, -1.0f);
                    leader.setLeader(true);
                    while (maxNum-- > 0) {
                        spawnFish(mapId, count, -1.0f, -1.0f).attachTo(leader);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static int pickFishId(int mapId) {
        int bigFishCount = 0;
        int maxId;
        int startId = 1;
        boolean isApexPredator = true;
        do {
            // Re-reads the scene entry on every try; without it, the selected island fixes the id
            // range.
            sceneConfig = (JSONObject) FishConfig.getScene();
            if (sceneConfig == null) {
                if (SceneController.selectedIsland == 0) {
                    maxId = 11;
                    startId = 1;
                } else if (SceneController.selectedIsland == 1) {
                    maxId = 16;
                    startId = 4;
                } else if (SceneController.selectedIsland == 2) {
                    maxId = 18;
                    startId = 6;
                } else if (SceneController.selectedIsland == 3) {
                    maxId = 21;
                    startId = 10;
                } else {
                    maxId = 24;
                    startId = 13;
                }
            } else {
                // With a scene entry, ids run from 1 to fishLevel; fishLevel 12 gives maxId 13 and
                // ids 1..12.
                maxId = sceneConfig.getIntValue("fishLevel") + 1;
                startId = 1;
            }
            // The cap of 30 limits drawn ids to 29 at most.
            maxId = maxId > 30 ? 30 : maxId;
        } while ((fishConfig = (JSONObject) FishConfig.getFish(fishId = MathUtil.randomInt(maxId, startId))) == null);
        try {
            // A fish with power 50 or more is re-picked while any entry in fishes has index 10 or
            // 19. Every entry is cast to Fish.
            if (fishConfig.getIntValue("power") >= 50) {
                if (FishingScene.fishes != null) {
                    for (int i = 0; i < FishingScene.fishes.size(); i++) {
                        bigFishCount = ((Fish) FishingScene.fishes.elementAt(i)).index == 10 || ((Fish) FishingScene.fishes.elementAt(i)).index == 19 ? bigFishCount + 1 : bigFishCount;
                    }
                }
                // Each rejection recurses into a fresh draw, which also repeats the scene lookup.
                if (bigFishCount > 0) {
                    return pickFishId(mapId);
                }
            }
            // On island 0 these four names are kept only 50% or 10% of the time, and a kept pick
            // returns here before the power check below.
            if (SceneController.selectedIsland == 0) {
                if (fishConfig.getString("name").equals("butterflyfish")) {
                    if (MathUtil.chance(0.5)) return fishId;
                    return pickFishId(mapId);
                } else if (fishConfig.getString("name").equals("allensbream")) {
                    if (MathUtil.chance(0.5)) return fishId;
                    return pickFishId(mapId);
                } else if (fishConfig.getString("name").equals("lanternfish")) {
                    if (MathUtil.chance(0.1)) return fishId;
                    return pickFishId(mapId);
                } else if (fishConfig.getString("name").equals("seaturtle")) {
                    if (MathUtil.chance(0.1)) return fishId;
                    return pickFishId(mapId);
                }
            }
            // A pick with power 20 or more is first rejected half the time. shark and goldshark
            // then survive with probability 0.3, so they are kept overall about 15% of the time,
            // and other fish about 50%.
            if (fishConfig.getIntValue("power") >= 20) {
                if (MathUtil.chance(0.5)) {
                    if (fishConfig.getString("name").equals("shark")) {
                        isApexPredator = MathUtil.chance(0.3);
                    } else if (fishConfig.getString("name").equals("goldshark")) {
                        isApexPredator = MathUtil.chance(0.3);
                    }
                    if (isApexPredator) return fishId;
                    return pickFishId(mapId);
                }
                return pickFishId(mapId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fishId;
    }
}
