/*
 * Drives the game through Game's tap and run helpers to check the daily-reward box and the island
 * map, reading results back from Storage and from the top form's elements. Each test starts from
 * reset statics, seeds Storage with put calls, taps named elements, and advances game time in
 * milliseconds. The helpers read state back: formNames walks FormManager.forms, frame looks up a
 * sprite's current frame, and text reads TextTexture's private field. Dates are yyyy-MM-dd strings
 * relative to today, and a test moves time by rewriting timerArr rather than the clock.
 */
package com.velvonix.FishingMania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fendaro.fish.FishingScene;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Daily reward on entering the map (streak, claim) and the island map (enter, level, unlock, back). */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardAndMapTest {
	/**
	 * The reward box's day elements in order. In the assertions below, frame 2 marks today's day,
	 * 1 a past day and 0 a later one.
	 */
	private static final String[] DAYS = { "rewardone", "rewardtwo", "rewardthree", "rewardfour", "rewardfive" };

	@Before
	public void freshGame() throws Exception {
		// These statics outlive a test in the same process, so they are reset before Game.start.
		// Without the reset, an earlier test's streak, gold or reward state would carry over.
		Game.forgetStorage();
		GameTouchView.dayRewardStarted = false;
		SceneController.dayRewardState = 0;
		SceneController.fishGold = 0;
		// a round left running by an earlier test would take the taps as shots
		FishingScene.gameStarted = false;
		Game.start();
	}

	@Test
	public void streakAdvancesOverThreeDaysAndKeepsTheFirstGamesGold() {
		enterMap();
		assertEquals(List.of("select", "dayreward"), formNames());
		// With nothing stored, the first entry makes day one the current day.
		assertArrayEquals(new int[] { 2, 0, 0, 0, 0 }, dayFrames());
		String[] counts = { "rewardcountone", "rewardcounttwo", "rewardcountthree", "rewardcountfour", "rewardcountfive" };
		String[] amounts = { "500", "1000", "1500", "2000", "3000" };
		for (int i = 0; i < 5; i++) {
			assertEquals(amounts[i], text(counts[i]));
		}
		// timerArr holds the date of the next reward, so after day one it is tomorrow, date(1).
		assertEquals(date(1), Storage.getString("timerArr"));
		Game.tap("rewardclose");
		assertEquals("select", Game.formName());

		// Each comeBackTomorrow sets timerArr to today, which the game takes as a new day; after
		// showing the box it stores tomorrow again.
		comeBackTomorrow();
		assertEquals("dayreward", Game.formName());
		assertArrayEquals(new int[] { 1, 2, 0, 0, 0 }, dayFrames());
		assertEquals(date(1), Storage.getString("timerArr"));
		Game.tap("rewardclose");

		comeBackTomorrow();
		assertEquals("dayreward", Game.formName());
		assertArrayEquals(new int[] { 1, 1, 2, 0, 0 }, dayFrames());

		// the first game after the streak days starts with the day's reward plus the 2000 gold
		int gold = Storage.getInt("fishGold");
		Game.tap("rewardget");
		Game.tap("goldok");
		// 1200 ms lets the islands finish fading in, as the map test shows, before missouri is
		// tapped.
		Game.run(1200);
		Game.tap("missouri");
		Game.run(1000);
		assertEquals("gameform", Game.formName());
		// 1500 is the third day's amount from amounts above, plus the 2000 named in the comment
		// above; with gold at 0 the store ends at 3500.
		assertEquals(gold + 1500 + 2000, Storage.getInt("fishGold"));
	}

	@Test
	public void anotherEntryTheSameDayAfterARestartShowsNoReward() throws Exception {
		enterMap();
		Game.tap("rewardclose");
		leaveMap();
		// a new process: the flag comes back from the saved file, where the boolean was written last
		Game.forgetStorage();
		// Resetting the flag as a new process would have it, so only the stored state can hold
		// back a second box.
		GameTouchView.dayRewardStarted = false;
		Game.start();
		enterMap();
		assertEquals("select", Game.formName());
		assertEquals(date(1), Storage.getString("timerArr"));
	}

	@Test
	public void claimAddsTheDaysGoldSavesAndShowsIt() throws Exception {
		// Day one pays 500, so 100 becomes 600.
		Storage.putInt("fishGold", 100);
		enterMap();
		Game.tap("rewardget");
		assertEquals("goldgetbox", Game.formName());
		assertEquals("500", text("goldgetlabel"));
		assertEquals(600, Storage.getInt("fishGold"));
		Game.tap("goldok");
		assertEquals("select", Game.formName());
		// The value must come back from the file written on claim, not from the dropped in-memory
		// map.
		Game.forgetStorage();
		assertEquals(600, Storage.getInt("fishGold"));
	}

	@Test
	public void fromTheSixthDayTheLastDayIsTodayAndPaysTheMost() {
		Storage.putBoolean("dayRewardJudge", true);
		// State 4 with timerArr set to today stands for the day after day five; entering moves the
		// state to 5 and picks the last day, worth 3000.
		Storage.putInt("dayRewardJudgeState", 4);
		Storage.putString("timerArr", date(0));
		Storage.putInt("fishGold", 0);
		enterMap();
		assertEquals("dayreward", Game.formName());
		assertEquals(5, Storage.getInt("dayRewardJudgeState"));
		assertArrayEquals(new int[] { 1, 1, 1, 1, 2 }, dayFrames());
		Game.tap("rewardget");
		assertEquals(3000, Storage.getInt("fishGold"));
		assertEquals("goldgetbox", Game.formName());
		assertEquals("3000", text("goldgetlabel"));
		Game.tap("goldok");
		// entering again that day shows nothing more
		leaveMap();
		enterMap();
		assertEquals("select", Game.formName());
	}

	@Test
	public void mapFadesInIslandsAndShowsTheLevelsOfLockedOnes() {
		noRewardToday();
		// Indexes follow missouri, maldives, reef, coralsea, bermuda, as the unlock tests below
		// use them.
		Storage.putObject("isSceneUnlockArr", new int[] { 1, 1, 0, 0, 0 });
		enterMap();
		UiElement map = Game.form();
		// Islands start transparent and reach full alpha within 1200 ms.
		assertEquals(0f, map.find("bermuda").getAlpha(), 0.01f);
		assertFalse(map.find("labelberm").isVisible());
		Game.run(1200);
		for (String island : new String[] { "missouri", "maldives", "reef", "coralsea", "bermuda" }) {
			assertEquals(island, 1f, map.find(island).getAlpha(), 0.01f);
		}
		// An unlocked island shows no level label, and a locked one shows its required level (reef
		// 12, bermuda 35). Frame 1 marks unlocked and frame 0 locked.
		assertFalse(map.find("labelmald").isVisible());
		for (String label : new String[] { "labelreef", "labelcoral", "labelberm" }) {
			assertTrue(label, map.find(label).isVisible());
		}
		assertEquals("12", text("labelreef"));
		assertEquals("35", text("labelberm"));
		assertEquals(1, frame("maldives"));
		assertEquals(0, frame("reef"));
	}

	@Test
	public void missouriShrinksThenEntersTheFirstSea() {
		noRewardToday();
		enterMap();
		Game.run(1200);
		Game.tap("missouri");
		// The tap first shrinks the island; the sea form appears only after the 300 ms that
		// follow.
		assertTrue(Game.form().find("missouri").getScale() < 1f);
		Game.run(300);
		assertEquals("gameform", Game.formName());
		assertBackground("UI_scene1");
		assertTrue(FishingScene.gameStarted);
	}

	@Test
	public void anUnlockedIslandEntersItsSea() {
		noRewardToday();
		Storage.putObject("isSceneUnlockArr", new int[] { 1, 0, 0, 1, 0 });
		enterMap();
		Game.run(1200);
		Game.tap("coralsea");
		Game.run(300);
		assertEquals("gameform", Game.formName());
		assertBackground("UI_scene4");
	}

	@Test
	public void aLockedIslandBelowItsLevelAsksForTheLevelAndAtItOffersTheUnlock() {
		noRewardToday();
		// Level 4 is one below maldives' 5, so the level box opens. At exactly 5 the unlock box
		// offers the 2000-gold price instead.
		Storage.putInt("roleLevel", 4);
		enterMap();
		Game.run(1200);
		Game.tap("maldives");
		assertEquals("levelneedbox", Game.formName());
		assertEquals("5", text("leveluptolabel"));
		Game.tap("levelneedok");
		assertEquals("select", Game.formName());

		Storage.putInt("roleLevel", 5);
		Game.tap("maldives");
		assertEquals("islandunclockbox", Game.formName());
		assertEquals("2000", text("lockislandlabel"));
		Game.tap("unlockno");
		assertEquals("select", Game.formName());
		assertEquals(0, ((int[]) Storage.getObject("isSceneUnlockArr"))[1]);
	}

	@Test
	public void payingTheUnlockOpensTheIsland() {
		noRewardToday();
		// Level and gold exactly match bermuda's 35 and 30000, so an equal amount counts as enough
		// and gold ends at 0.
		Storage.putInt("roleLevel", 35);
		Storage.putInt("fishGold", 30000);
		enterMap();
		Game.run(1200);
		Game.tap("bermuda");
		assertEquals("30000", text("lockislandlabel"));
		Game.tap("unlockyes");
		assertEquals("select", Game.formName());
		assertEquals(0, Storage.getInt("fishGold"));
		assertEquals(1, ((int[]) Storage.getObject("isSceneUnlockArr"))[4]);
		assertEquals(1, frame("bermuda"));
		Game.tap("bermuda");
		Game.run(300);
		assertEquals("gameform", Game.formName());
		assertBackground("UI_scene5");
	}

	@Test
	public void unlockShortOfGoldOpensNotEnough() {
		noRewardToday();
		Storage.putInt("roleLevel", 12);
		// 4999 is one short of reef's 5000. The not-enough box opens over the map, and neither the
		// gold nor the unlock entry changes.
		Storage.putInt("fishGold", 4999);
		enterMap();
		Game.run(1200);
		Game.tap("reef");
		assertEquals("5000", text("lockislandlabel"));
		Game.tap("unlockyes");
		assertEquals(List.of("select", "notenoughbox"), formNames());
		assertEquals(4999, Storage.getInt("fishGold"));
		assertEquals(0, ((int[]) Storage.getObject("isSceneUnlockArr"))[2]);
	}

	@Test
	public void backSlidesOutAndReturnsToMain() {
		noRewardToday();
		enterMap();
		Game.run(1200);
		Game.tap("selectback");
		assertEquals("select", Game.formName());
		// The slide-out takes up to 700 ms before main is back on top.
		Game.run(700);
		assertEquals("main", Game.formName());
	}

	/** Taps gamestart on main and lets the map and any reward box open. */
	private static void enterMap() {
		Game.tap("gamestart");
		Game.run(100);
	}

	private static void leaveMap() {
		// Waits before tapping back, then gives the slide-out 700 ms so main is on top again.
		Game.run(600);
		Game.tap("selectback");
		Game.run(700);
	}

	/** The stored next date is today, as it is when the player comes back the next day. */
	private static void comeBackTomorrow() {
		leaveMap();
		Storage.putString("timerArr", date(0));
		enterMap();
	}

	/** A reward already shown today: the map opens without the reward box. */
	private static void noRewardToday() {
		// Storage as it stands after a first-day box has been shown: state 0, day one current and
		// the next date tomorrow, so no box opens today.
		Storage.putBoolean("dayRewardJudge", true);
		Storage.putInt("dayRewardJudgeState", 0);
		Storage.putObject("dayRewardJudgeArr", new int[] { 2, 0, 0, 0, 0 });
		Storage.putString("timerArr", date(1));
	}

	private static String date(int daysFromToday) {
		// Calendar.add rolls over month and year ends, so one day after the 31st of a month gives
		// the 1st of the next.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, daysFromToday);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	private static List<String> formNames() {
		List<String> names = new ArrayList<String>();
		for (UiElement form : FormManager.forms) {
			names.add(form.name);
		}
		return names;
	}

	private static int[] dayFrames() {
		int[] frames = new int[DAYS.length];
		for (int i = 0; i < DAYS.length; i++) {
			frames[i] = frame(DAYS[i]);
		}
		return frames;
	}

	/** The still frame the named element of the top form shows. */
	private static int frame(String name) {
		SpriteRenderer renderer = (SpriteRenderer) Game.form().find(name).renderer;
		// The index of the shown frame in the animation's frame list, found by equals; an
		// unmatched frame gives -1.
		return java.util.Arrays.asList(renderer.animation.frames).indexOf(renderer.currentFrame());
	}

	private static String text(String name) {
		try {
			// Reflection failures turn into AssertionError, so callers need no checked exceptions
			// and the test fails plainly.
			Field text = TextTexture.class.getDeclaredField("text");
			text.setAccessible(true);
			return (String) text.get(Game.form().find(name).renderer);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void assertBackground(String image) {
		SpriteRenderer background = (SpriteRenderer) Game.form().find("gamebg").renderer;
		// assertSame passes only if createAnimation hands back the very texture object the
		// background sprite holds.
		assertSame(DrawableFactory.createAnimation(image, 0).texture, background.texture);
	}
}
