/*
 * Tests the main menu form by driving it through the Game helper. Each test starts from a
 * forgotten store, fixed static flags and a newly started activity, all prepared in setUp. It then
 * taps named elements, advances time with Game.run and checks form names, sprite frames, stored
 * values and started intents. Private helpers read renderer frames and label text, and use
 * reflection to reach Player's static fields, so the online-reward tests can move gameStartTime
 * and lastDay instead of waiting. tearDown drains the started-activity queues so that one test's
 * intents never reach the next test's asserts.
 */
package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.bellenor.ad.HualeAndroidAd;
import com.bellenor.more.MoreGameWeb;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.GameSettings;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.TextElement;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The main form's jobs: title, sound switch, help, gift box, more games and online reward, back key and exit. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	/**
	 * Milliseconds in a minute; the reward tests multiply it to move gameStartTime back, for
	 * example 59.5 * MINUTE = 3,570,000 ms.
	 */
	private static final long MINUTE = 60_000L;

	@Before
	public void setUp() throws Exception {
		// The order matters: the store is forgotten first, then the statics are set, and
		// Game.start runs last, so the main form loads with exactly these values.
		Game.forgetStorage();
		SceneController.rewardShow = true;
		// All three payment switches start off; a test that needs one on calls setForTest again
		// itself.
		HualePaymentAdaptor.setForTest(false, false, false);
		// Flag 256 starts set because the more-games tests clear it to block the page, and flag 8
		// starts set because backOnMain clears it to show that no exit ad opens.
		GameState.setFlag(256);
		GameState.setFlag(8);
		// A day that no real day equals, so the first load takes the new-day path that shows
		// reward tier 0 as "1".
		player("lastDay", -1);
		// the ad module keeps the first activity of the process: give it this test's activity
		HualeAndroidAd.$this = null;
		Game.start();
	}

	@After
	public void tearDown() {
		// drop the started activities of this test
		while (shadowOf(Game.controller.get()).getNextStartedActivity() != null) {
		}
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	@Test
	public void titleTapSwitchesTitleImageAndPlaysItsAnimation() {
		UiElement title = Game.form().find("label2");
		// Before any tap, the title shows the first frame of its animation.
		assertSame(renderer(title).animation.frames[0], renderer(title).currentFrame());
		Game.tap("label2");
		SpriteRenderer after = renderer(title);
		// The tap picks one of two title animations, so either texture passes, and the frame check
		// after it shows that playing has begun.
		assertTrue(after.texture == DrawableFactory.createAnimation("UI_fengmian", 6).texture
				|| after.texture == DrawableFactory.createAnimation("UI_fengmian", 8).texture);
		assertSame(after.animation.frames[1], after.currentFrame());
	}

	@Test
	public void soundSwitchTurnsSoundAndMusicOffAndOnTogether() {
		Game.tap("gamesound");
		assertFalse(Sound.enabled);
		assertFalse(Sound.isMusicPlaying());
		// Frame 1 of the sound button is its off state and frame 0 its on state, flipped together
		// with both sound and music.
		assertEquals(1, frame(Game.form().find("gamesound")));
		Game.tap("gamesound");
		assertTrue(Sound.enabled);
		assertTrue(Sound.isMusicPlaying());
		assertEquals(0, frame(Game.form().find("gamesound")));
	}

	@Test
	public void helpPagesWrapAroundAndCloseAfterSlidingOut() {
		Game.tap("gamehelp");
		assertEquals("help", Game.formName());
		UiElement help = Game.form();
		// The help panel starts above the screen and has slid to y = 60 after 1100 ms.
		assertTrue(help.find("helpbg").y < -400);
		Game.run(1100);
		assertEquals(60, help.find("helpbg").y, 0.01);
		Game.tap("helpleftbtn");
		// Left from page 0 wraps to page 4 and right from page 4 wraps to 0, so the help has five
		// pages.
		assertEquals(4, frame(help.find("helpbg")));
		Game.tap("helprightbtn");
		assertEquals(0, frame(help.find("helpbg")));
		Game.tap("helprightbtn");
		assertEquals(1, frame(help.find("helpbg")));
		Game.tap("helpclose");
		// The close tap only starts the slide out; the form changes after 600 ms.
		assertEquals("help", Game.formName());
		Game.run(600);
		assertEquals("main", Game.formName());

		// opened again, it starts on page 0 and pages on from there
		Game.tap("gamehelp");
		Game.run(1100);
		assertEquals(0, frame(Game.form().find("helpbg")));
		Game.tap("helprightbtn");
		assertEquals(1, frame(Game.form().find("helpbg")));
	}

	@Test
	public void giftBoxOpensStoreLinkAndHidesGiftButtonForGood() throws Exception {
		Game.tap("giftbtn");
		assertEquals("giftbox", Game.formName());
		Game.tap("giftclose");
		assertEquals("main", Game.formName());
		Game.tap("giftbtn");
		Game.tap("giftok");
		// The store link is started from the activity, so it is read from the activity's queue.
		Intent intent = shadowOf(Game.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.app", intent.getDataString());
		assertFalse(Storage.getBoolean("rewardShow"));
		Game.tap("giftclose");
		assertFalse(Game.form().find("giftbtn").isVisible());

		// a later start of the app (a new process) keeps it hidden
		Game.controller.pause().stop().destroy();
		Game.forgetStorage();
		// The static is reset to true so that only the saved rewardShow value can keep the button
		// hidden.
		SceneController.rewardShow = true;
		Game.start();
		assertFalse(Game.form().find("giftbtn").isVisible());
	}

	@Test
	public void moreGamesButtonsOpenMoreGamesPage() {
		Game.tap("moregame2");
		assertMoreGamesStarted(true);
		Game.tap("moregame");
		assertMoreGamesStarted(true);
	}

	/** A config with "more" on and none of the ad bits of mask 30. */
	@Implements(GameSettings.class)
	public static class MoreWithoutAds {
		@Implementation
		protected static void loadConfig() {
			// 30 is 2 + 4 + 8 + 16, so all four of these bits are cleared while 256 stays set.
			GameState.clearFlag(30);
			GameState.setFlag(256);
		}
	}

	@Test
	@Config(shadows = MoreWithoutAds.class)
	public void moreGamesPageWithoutAnyAdBit() {
		// The ad module gets no activity under this config, yet the page must still open.
		assertNull(HualeAndroidAd.$this);
		Game.tap("moregame2");
		assertMoreGamesStarted(true);
	}

	@Test
	public void moreGamesPageOnlyWithMoreFlagAndNoPayment() {
		GameState.clearFlag(256);
		Game.tap("moregame2");
		assertMoreGamesStarted(false);
		// without the flag the reward is not claimed either
		Game.tap("moregame");
		assertMoreGamesStarted(false);
		// Without the flag, the reward button keeps frame 0, its claimable state.
		assertEquals(0, frame(Game.form().find("moregame")));
		GameState.setFlag(256);
		// The second payment switch on also blocks both buttons, even with flag 256 set.
		HualePaymentAdaptor.setForTest(false, true, false);
		Game.tap("moregame2");
		assertMoreGamesStarted(false);
		Game.tap("moregame");
		assertMoreGamesStarted(false);
	}

	@Test
	public void onlineRewardShownOnLoadAndClaimedWithMoreGames() throws Exception {
		// the first load of a day: tier 0, shown as 1, claimable
		UiElement main = Game.form();
		assertTrue(main.find("reward_level").isVisible());
		assertEquals("1", text(main.find("reward_level")));
		assertEquals(0, frame(main.find("moregame")));
		long before = System.currentTimeMillis();
		// The start is moved 300 minutes back; claiming then resets it to now, which the check
		// start >= before proves.
		player("gameStartTime", before - 300 * MINUTE);
		Game.tap("moregame");
		assertEquals(1, frame(main.find("moregame")));
		assertFalse(main.find("reward_level").isVisible());
		long start = (Long) player("gameStartTime");
		assertTrue(start >= before);
		// The claim also saves the new start time as a string, which is what lets it hold across
		// the reload.
		assertEquals(String.valueOf(start), Storage.getString("gameStartTime"));
		// the claim holds on the next load
		reloadMain();
		assertFalse(Game.form().find("reward_level").isVisible());
		assertEquals(1, frame(Game.form().find("moregame")));
	}

	@Test
	public void onlineRewardTiersStartAt60And120And240Minutes() throws Exception {
		// {minutes online (half a minute before a boundary where .5), tier shown + 1 or 0 for none}
		double[][] cases = { { 59.5, 0 }, { 60, 2 }, { 119.5, 2 }, { 120, 3 }, { 239.5, 3 }, { 240, 4 }, { 1000, 4 } };
		for (double[] c : cases) {
			int[] reward = (int[]) player("dayReward");
			// Both reward entries are cleared each round so that an earlier claim does not hide
			// the tier.
			reward[0] = 0;
			reward[1] = 0;
			player("gameStartTime", System.currentTimeMillis() - (long) (c[0] * MINUTE));
			reloadMain();
			UiElement main = Game.form();
			String at = c[0] + " min";
			if (c[1] == 0) {
				assertFalse(at, main.find("reward_level").isVisible());
				assertEquals(at, 1, frame(main.find("moregame")));
			} else {
				assertTrue(at, main.find("reward_level").isVisible());
				assertEquals(at, String.valueOf((int) c[1]), text(main.find("reward_level")));
				assertEquals(at, 0, frame(main.find("moregame")));
			}
		}
	}

	@Test
	public void newDayRestartsOnlineRewardAtTierZero() throws Exception {
		player("gameStartTime", System.currentTimeMillis() - 300 * MINUTE);
		reloadMain();
		// 300 minutes is past 240, so tier 3 shows as "4".
		assertEquals("4", text(Game.form().find("reward_level")));
		int today = (Integer) player("lastDay");
		// Setting lastDay to yesterday makes the next load restart the reward at "1" and store
		// today again.
		player("lastDay", today - 1);
		long before = System.currentTimeMillis();
		reloadMain();
		assertEquals("1", text(Game.form().find("reward_level")));
		assertEquals(today, player("lastDay"));
		assertTrue((Long) player("gameStartTime") >= before);
	}

	@Test
	public void backKeyClosesTopFormAndOpensExitOnMain() {
		Game.tap("gamehelp");
		Game.run(1100);
		Game.back();
		assertEquals("main", Game.formName());

		// The latest dialog is kept so the test can tell whether opening the exit form adds a new
		// one.
		Dialog before = ShadowDialog.getLatestDialog();
		Game.back();
		assertEquals("exit", Game.formName());
		assertFalse(Sound.isMusicPlaying());
		UiElement exit = Game.form();
		// The exit form slides down from above, reaches y = 0 after 600 ms, and stops the music
		// while it is open.
		assertTrue(exit.y < -600);
		Game.run(600);
		assertEquals(0, exit.y, 0.01);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad != null && ad != before);

		Game.tap("no");
		// "no" restarts the music at once but closes the form only after its 600 ms slide.
		assertTrue(Sound.isMusicPlaying());
		assertEquals("exit", Game.formName());
		Game.run(600);
		assertEquals("main", Game.formName());

		Game.back();
		Game.run(600);
		// exitno2 is a second way out of the exit form and behaves like "no".
		Game.tap("exitno2");
		Game.run(600);
		assertEquals("main", Game.formName());
		assertTrue(Sound.isMusicPlaying());
	}

	@Test
	public void exitYesEndsTheGame() {
		Game.back();
		Game.run(600);
		Game.tap("yes");
		assertTrue(Game.controller.get().isFinishing());
	}

	@Test
	public void backOnMainOpensNoExitWhilePaymentIsAvailableAndNoAdWithoutFlag8() {
		// With the third payment switch on, back on the main form opens nothing.
		HualePaymentAdaptor.setForTest(false, false, true);
		Game.back();
		assertEquals("main", Game.formName());
		HualePaymentAdaptor.setForTest(false, false, false);
		GameState.clearFlag(8);
		Dialog before = ShadowDialog.getLatestDialog();
		Game.back();
		assertEquals("exit", Game.formName());
		Game.run(600);
		// With flag 8 cleared, the exit form opens but no new dialog does.
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	private static void assertMoreGamesStarted(boolean expected) {
		// The more-games page is started through the application, so its intent lands in the
		// application's queue, not the activity's.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (expected) {
			assertNotNull(intent);
			assertEquals(MoreGameWeb.class.getName(), intent.getComponent().getClassName());
		} else {
			assertNull(intent);
		}
	}

	private static void reloadMain() {
		// Switching to main again reruns the form's load, which recomputes the reward from
		// Player's fields; the run lets that frame happen.
		FormManager.switchTo(null, "main", false, new Object[0]);
		Game.run(50);
	}

	private static SpriteRenderer renderer(UiElement element) {
		return (SpriteRenderer) element.renderer;
	}

	/** The still frame the element shows. */
	private static int frame(UiElement element) {
		SpriteRenderer r = renderer(element);
		// Gives the index of the shown frame in the animation, or -1 if the frame is not one of
		// them.
		return java.util.Arrays.asList(r.animation.frames).indexOf(r.currentFrame());
	}

	private static String text(UiElement element) throws Exception {
		Field text = Class.forName("com.zalrovex.lib.text.TextTexture").getDeclaredField("text");
		text.setAccessible(true);
		// Field.get needs the renderer to be a TextTexture or a subclass of it, or it throws.
		return (String) text.get((TextElement) element.renderer);
	}

	/** Reads, or with a value sets, a static field of the online reward (Player). */
	private static Object player(String name, Object... value) throws Exception {
		// The fields are static, so null is passed as the owner; a call with a value returns the
		// value it just set.
		Field field = Class.forName("com.mitevik.scene.Player").getDeclaredField(name);
		field.setAccessible(true);
		if (value.length > 0) {
			field.set(null, value[0]);
		}
		return field.get(null);
	}
}
