package com.zalrovex.lib.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zalrovex.lib.HualeActivity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sound effects (a SoundPool of the files loaded by load) and one looping background music
 * (a MediaPlayer), all read from assets "sound/<name>". Effects play only while enabled; the
 * music plays while music is enabled.
 */
public final class Sound {

	/** Effects on or off. */
	public static boolean enabled = true;

	/** The music last asked for by playMusic; it plays whenever music is enabled and not paused. */
	public static String currentMusic;

	private static boolean musicEnabled = true;

	private static MediaPlayer music;

	// effects sounding at once
	private static final int MAX_STREAMS = 3;

	private static SoundPool effects;

	private static final HashMap<String, Integer> effectIds = new HashMap<String, Integer>();

	public static synchronized void setSoundEnabled(boolean on) {
		enabled = on;
	}

	/** Switches the music off (stopping it) or on (starting the current music). */
	public static synchronized void setMusicEnabled(boolean on) {
		musicEnabled = on;
		if (on)
			startMusic();
		else
			stopMusic();
	}

	/** Loads effects for play(name). */
	public static synchronized void load(String... names) {
		if (effects == null) {
			effects = new SoundPool.Builder().setMaxStreams(MAX_STREAMS)
					.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
							.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
					.build();
		}

		AssetManager assets = HualeActivity.instance.getAssets();
		for (String name : names) {
			if (effectIds.containsKey(name))
				continue;
			try {
				AssetFileDescriptor fd = assets.openFd("sound/" + name);
				// SoundPool keeps its own copy of the descriptor.
				effectIds.put(name, effects.load(fd, 1));
				fd.close();
			} catch (IOException e) {
				System.err.println("Sound: cannot load sound/" + name + ": " + e);
			}
		}
	}

	/** Plays a loaded effect once, if effects are enabled. */
	public static synchronized void play(String name) {
		if (!enabled || effects == null)
			return;
		Integer id = effectIds.get(name);
		if (id != null)
			effects.play(id, 1f, 1f, 1, 0, 1f);
	}

	/** Makes name the looping background music; it starts now if music is enabled. */
	public static synchronized void playMusic(String name) {
		if (!name.equals(currentMusic)) {
			stopMusic();
			currentMusic = name;
		}
		if (musicEnabled)
			startMusic();
	}

	public static synchronized void pauseMusic() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	public static synchronized void resumeMusic() {
		if (musicEnabled)
			startMusic();
	}

	/** True while the background music is sounding. */
	public static synchronized boolean isMusicPlaying() {
		return music != null && music.isPlaying();
	}

	// Starts (or continues) currentMusic.
	private static void startMusic() {
		if (currentMusic == null)
			return;
		if (music != null) {
			if (!music.isPlaying())
				music.start();
			return;
		}

		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = HualeActivity.instance.getAssets().openFd("sound/" + currentMusic);
			try {
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			} finally {
				fd.close();
			}
			player.setLooping(true);
			player.prepare();
			player.start();
			music = player;
		} catch (Exception e) {
			player.release();
			System.err.println("Sound: cannot play sound/" + currentMusic + ": " + e);
		}
	}

	private static void stopMusic() {
		if (music != null) {
			music.stop();
			music.release();
			music = null;
		}
	}
}
