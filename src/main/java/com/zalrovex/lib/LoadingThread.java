/*
 * Calls GameCore.callbacks.onGameReady on its own thread; GameState.startLoadingThread starts it.
 */
package com.zalrovex.lib;

final class LoadingThread extends Thread
{

    @Override
    public final void run()
    {
        GameCore.callbacks.onGameReady();
    }
}
