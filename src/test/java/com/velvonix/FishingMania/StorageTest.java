package com.velvonix.FishingMania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrovex.lib.util.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save store keeps its values in the app's private file across a new activity. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	@Test
	public void valuesSurviveANewActivity() throws Exception {
		Game.start();
		Storage.putInt("fishGold", 1234);
		Storage.putString("timerArr", "2026-12-17");
		Storage.putObject("isSceneUnlockArr", new int[] { 1, 0, 1, 0, 0 });
		// written as an int, then as a boolean: the boolean is what stays
		Storage.putInt("dayRewardJudge", 0);
		Storage.putBoolean("dayRewardJudge", true);
		Storage.save();

		Game.forgetStorage();
		Game.start();
		assertEquals(1234, Storage.getInt("fishGold"));
		assertEquals("2026-12-17", Storage.getString("timerArr"));
		assertArrayEquals(new int[] { 1, 0, 1, 0, 0 }, (int[]) Storage.getObject("isSceneUnlockArr"));
		assertTrue(Storage.hasBoolean("dayRewardJudge"));
		assertFalse(Storage.hasInt("dayRewardJudge"));
	}
}
