/*
 * Loads four JSON arrays from text assets into static maps keyed by each entry's integer "id" and
 * serves lookups from them. Each load method must run before its getter, because the maps stay
 * null until then and the get call would throw a NullPointerException.
 */
package com.fendaro.fish;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalrovex.lib.util.Assets;

import java.util.HashMap;

public final class FishConfig {
    private static HashMap fishMapsById;
    private static HashMap fishMap;
    private static HashMap missileMap;
    private static HashMap sceneMap;

    public static Object getMissile(int id) {
        // Returns null for an id that has no entry; callers cast the result to JSONObject.
        return missileMap.get(id);
    }

    public static final void loadMissiles() {
        String str = Assets.loadText("missile");
        missileMap = new HashMap();
        for (Object entry : JSON.parseArray(str)) {
            // A later entry with the same id replaces an earlier one in the map.
            missileMap.put(((JSONObject) entry).getInteger("id"), (JSONObject) entry);
        }
    }

    public static Object getFish(int id) {
        return fishMap.get(id);
    }

    public static final void loadFish() {
        String str = Assets.loadText("fish");
        fishMap = new HashMap();
        for (Object entry : JSON.parseArray(str)) {
            fishMap.put(((JSONObject) entry).getInteger("id"), (JSONObject) entry);
        }
    }

    public static Object getFishMap(int id) {
        return fishMapsById.get(id);
    }

    public static final void loadFishMaps() {
        String str = Assets.loadText("fishmaps");
        fishMapsById = new HashMap();
        for (Object entry : JSON.parseArray(str)) {
            fishMapsById.put(((JSONObject) entry).getInteger("id"), (JSONObject) entry);
        }
    }

    public static Object getScene() {
        // The scene entry is the one whose id is -1; FishSpawner falls back to per-island ranges
        // when it is absent.
        return sceneMap.get(-1);
    }

    public static final void loadScenes() {
        String str = Assets.loadText("scene");
        sceneMap = new HashMap();
        for (Object entry : JSON.parseArray(str)) {
            sceneMap.put(((JSONObject) entry).getInteger("id"), (JSONObject) entry);
        }
    }
}
