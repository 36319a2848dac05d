package com.mitevik.scene;

import com.zalrovex.lib.util.Storage;

/**
 * Online-time reward state: the day of the year of the last visit, the time the online timer
 * started, and the reward {available 0/1, tier, amount}. It is loaded from Storage on first use
 * and each setter writes its value back (the caller then saves the store).
 */
final class Player {
    static int lastDay = -1;

    static long gameStartTime = 0L;

    static int[] dayReward = new int[3];

    static {
        if (Storage.hasInt("lastDay")) {
            lastDay = Storage.getInt("lastDay");
        }
        // Storage holds no long, so the start time is kept as its decimal string.
        if (Storage.hasString("gameStartTime")) {
            gameStartTime = Long.parseLong(Storage.getString("gameStartTime"));
        }
        if (Storage.hasObject("dayReward")) {
            dayReward = (int[]) Storage.getObject("dayReward");
        }
    }

    private Player() {
    }

    static void setLastDay(final int day) {
        lastDay = day;
        Storage.putInt("lastDay", day);
    }

    static void setGameStartTime(final long time) {
        gameStartTime = time;
        Storage.putString("gameStartTime", String.valueOf(time));
    }

    static void saveDayReward(final int[] reward) {
        dayReward = reward;
        Storage.putObject("dayReward", reward);
    }
}
