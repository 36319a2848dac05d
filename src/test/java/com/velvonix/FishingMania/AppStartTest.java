/*
 * Starts the game and checks that the top form is main, that its four named elements exist and are
 * visible, and that background_02.mp3 is both the current music and actually sounding.
 */
package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppActivity starts through the splash form to the main form, with its buttons and music. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startShowsMainWithMusic() {
		Game.start();
		assertEquals("main", Game.formName());
		UiElement main = Game.form();
		for (String name : new String[] { "giftbtn", "gamestart", "label2", "gamesound" }) {
			assertNotNull(name, main.find(name));
			assertTrue(name, main.find(name).isVisible());
		}
		// Sound.playMusic sets currentMusic even with music switched off, so the next check is
		// what proves a MediaPlayer really started.
		assertEquals("background_02.mp3", Sound.currentMusic);
		assertTrue(Sound.isMusicPlaying());
	}
}
