/*
 * Engine callbacks for the game. Only the ready event does any work, loading the sound effects;
 * load, exit and pause-ad are empty.
 */
package com.velvonix.FishingMania;

import com.zalrovex.lib.GameCallbacks;
import com.zalrovex.lib.util.Sound;

public final class SoundLoader implements GameCallbacks {
	@Override
	public final void onLoad() {
	}

	@Override
	public final void onGameReady() {
		Sound.load("button_click.mp3", "dropcoin.mp3", "fire.mp3", "flood.mp3", "levelup.mp3", "laser_shoot.mp3", "laser_charge.mp3", "unlock.mp3", "burst_coin.mp3", "fish_coin.ogg", "fish_qipao.ogg");
	}

	@Override
	public final void onExit() {
	}

	@Override
	public final void showPauseAd() {
	}
}
