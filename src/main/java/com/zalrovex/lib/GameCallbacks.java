package com.zalrovex.lib;

/**
 * What the framework tells the game: loaded, ready (from the loading thread), exit asked for (back
 * on the main form) and the pause screen shown.
 */
public interface GameCallbacks
{
    void onLoad();

    void onGameReady();

    void onExit();

    void showPauseAd();
}
