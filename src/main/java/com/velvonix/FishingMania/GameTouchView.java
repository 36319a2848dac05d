/*
 * Turns touches on a view laid over the game into game actions. Until FishingScene.gameStarted is
 * set, it only records press and release heights and leaves the event to the default View
 * handling. While the game runs, each event is tested against the buy button, four cannon slots,
 * add, reduce, pause and gift, in that order, with each button's bounds scaled into view pixels.
 * Button actions write shared statics in SceneController, FishingScene and this class. Presses
 * that miss the buttons and fall above the bottom strip become the aim point. Several branches
 * return early and skip everything after them.
 */
package com.velvonix.FishingMania;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.bellenor.ad.HualeAndroidAd;
import com.fendaro.fish.Cannon;
import com.fendaro.fish.Fish;
import com.fendaro.fish.FishingScene;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.util.Storage;

public final class GameTouchView extends View {
	/**
	 * Latest aim point in view pixels. It is written only while the game runs and only for touches
	 * above the bottom strip.
	 */
	public static double touchX;
	public static double touchY;
	public static boolean flagA = false;
	/**
	 * True only while the current press began in the aim area. It is cleared on every pre-game
	 * touch and on presses that land on a button or the bottom strip.
	 */
	public static boolean touchDown = false;
	public static int counter = 0;
	public static boolean flagF = false;
	public static String today;
	public static boolean soundEnabled = true;
	public double touchDownY;
	public double touchUpY;
	/**
	 * Hit results of the last touch event; the aim check below reads them.
	 */
	private boolean hitReduceButton;
	private boolean hitPauseButton;
	private boolean hitGiftButton;
	private boolean hitFormationButton;
	private boolean hitAddButton;
	private boolean hitGunSlot0;
	private boolean hitGunSlot1;
	private boolean hitGunSlot2;
	private boolean hitGunSlot3;
	public static boolean flagH = false;
	public static boolean flagI = false;
	public static boolean flagJ = false;
	public static boolean flagK = false;
	public static boolean flagM = false;
	public static boolean flagN = false;

	// 加/减按钮是否已触发过（只响应一次）
	public static boolean bonusUsed = false;
	// 是否已购买
	public static boolean purchased = false;
	public static boolean dayRewardStarted = false;

	public GameTouchView(Context c) {
		super(c);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		int result = 0;
		// Before the game starts, touches are only recorded and never aim the cannon.
		if (!FishingScene.gameStarted) {
			touchDown = false;
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				touchDownY = e.getY();
			} else if (e.getAction() == MotionEvent.ACTION_UP) {
				touchUpY = e.getY();
			}
			result = 0;
		} else {
			double px = e.getX();
			double py = e.getY();
			// Only these two hit results are reset on each event. The others are reassigned only
			// when their button exists, so a missing pause button leaves its last result, which
			// the aim check still reads.
			hitFormationButton = false;
			hitGiftButton = false;

			// 购买按钮
			if (SceneController.gameFormation != null && SceneController.gameFormation.isVisible()) {
				// Button bounds are in game units, and dividing by the scale gives view pixels.
				// For example, x 400 with scaleX 0.5 becomes 800.
				hitFormationButton = Fish.containsPoint((int) px, (int) py, SceneController.gameFormation.x / GameState.scaleX,
						SceneController.gameFormation.y / GameState.scaleY, SceneController.gameFormation.width / GameState.scaleX,
						SceneController.gameFormation.height / GameState.scaleY);
				if (hitFormationButton) {
					// 已购买过：不再扣费，不再隐藏按钮（保持显示）
					if (purchased) {
						// The touch is consumed and handling of the other buttons is skipped.
						return true;
					}
					// 首次购买：扣费并标记已购买
					purchased = true;
					// 隐藏按钮
					if (SceneController.gameFormation != null) {
						SceneController.gameFormation.setVisible(false);
					}
					// A first purchase hides the button and restarts the scene timers before
					// charging. If stored gold is under 150 or the label is missing, the purchase
					// is still marked but nothing is deducted.
					FishingScene.restartTimers();
					// 扣费逻辑（若有文字显示当前金额并扣除）
					if (Storage.hasInt("fishGold")) {
						SceneController.fishGold = Storage.getInt("fishGold");
					}
					if (SceneController.totalGoldLabel != null && SceneController.fishGold >= 150) {
						SceneController.fishGold -= 150;
						((TextTexture) SceneController.totalGoldLabel.renderer).setText(String.valueOf(SceneController.fishGold));
						Storage.putInt("fishGold", SceneController.fishGold);
					}
				}
			}

			if (SceneController.cannon1Btn != null) {
				hitGunSlot0 = Fish.containsPoint((int) px, (int) py, SceneController.cannon1Btn.x / GameState.scaleX,
						SceneController.cannon1Btn.y / GameState.scaleY, SceneController.cannon1Btn.width / GameState.scaleX,
						SceneController.cannon1Btn.height / GameState.scaleY);
				// Gun switches are ignored while the laser charges. Slot 0 has no lock check.
				if (hitGunSlot0 && !FishingScene.laserCharging) {
					SceneController.selectedGun = 0;
					FishingScene.pendingText = Cannon.CANNON_NAMES[0];
					FishingScene.setCannon(Cannon.CANNON_NAMES[0], 0);
				}
			}
			if (SceneController.cannon2Btn != null) {
				hitGunSlot1 = Fish.containsPoint((int) px, (int) py, SceneController.cannon2Btn.x / GameState.scaleX,
						SceneController.cannon2Btn.y / GameState.scaleY, SceneController.cannon2Btn.width / GameState.scaleX,
						SceneController.cannon2Btn.height / GameState.scaleY);
				if (hitGunSlot1 && !FishingScene.laserCharging) {
					// The slot is recorded before the lock check, so a locked slot stays selected
					// while the gun box form is open.
					SceneController.selectedGun = 1;
					if (SceneController.cannonUnlockArr[1] == 0) {
						// A zero in cannonUnlockArr marks the slot locked. Clearing gameStarted
						// sends later touches down the pre-game path until it is set again.
						FishingScene.gameStarted = false;
						FormManager.open(null, "gunbox");
					} else {
						FishingScene.pendingText = Cannon.CANNON_NAMES[1];
						FishingScene.setCannon(Cannon.CANNON_NAMES[1], 1);
					}
				}
			}
			if (SceneController.cannon3Btn != null) {
				hitGunSlot2 = Fish.containsPoint((int) px, (int) py, SceneController.cannon3Btn.x / GameState.scaleX,
						SceneController.cannon3Btn.y / GameState.scaleY, SceneController.cannon3Btn.width / GameState.scaleX,
						SceneController.cannon3Btn.height / GameState.scaleY);
				if (hitGunSlot2 && !FishingScene.laserCharging) {
					SceneController.selectedGun = 2;
					if (SceneController.cannonUnlockArr[2] == 0) {
						FishingScene.gameStarted = false;
						FormManager.open(null, "gunbox");
					} else {
						FishingScene.pendingText = Cannon.CANNON_NAMES[2];
						FishingScene.setCannon(Cannon.CANNON_NAMES[2], 2);
					}
				}
			}
			if (SceneController.cannon4Btn != null) {
				hitGunSlot3 = Fish.containsPoint((int) px, (int) py, SceneController.cannon4Btn.x / GameState.scaleX,
						SceneController.cannon4Btn.y / GameState.scaleY, SceneController.cannon4Btn.width / GameState.scaleX,
						SceneController.cannon4Btn.height / GameState.scaleY);
				if (hitGunSlot3 && !FishingScene.laserCharging) {
					SceneController.selectedGun = 3;
					if (SceneController.cannonUnlockArr[3] == 0) {
						FishingScene.gameStarted = false;
						FormManager.open(null, "gunbox");
					} else {
						FishingScene.pendingText = Cannon.CANNON_NAMES[3];
						FishingScene.setCannon(Cannon.CANNON_NAMES[3], 3);
					}
				}
			}
			if (SceneController.btnAdd != null) {
				hitAddButton = Fish.containsPoint((int) px, (int) py, SceneController.btnAdd.x / GameState.scaleX,
						SceneController.btnAdd.y / GameState.scaleY, SceneController.btnAdd.width / GameState.scaleX,
						SceneController.btnAdd.height / GameState.scaleY);
				// Add and reduce share bonusUsed, so whichever is pressed first disables both.
				// Later hits on either return at once, skipping the remaining buttons and the aim
				// update.
				if (hitAddButton && !FishingScene.laserCharging) {
					if (bonusUsed) {
						return true;
					}
					bonusUsed = true;
					FishingScene.spinUp();
				}
			}
			if (SceneController.btnReduce != null) {
				hitReduceButton = Fish.containsPoint((int) px, (int) py, SceneController.btnReduce.x / GameState.scaleX,
						SceneController.btnReduce.y / GameState.scaleY, SceneController.btnReduce.width / GameState.scaleX,
						SceneController.btnReduce.height / GameState.scaleY);
				if (hitReduceButton && !FishingScene.laserCharging) {
					if (bonusUsed) {
						return true;
					}
					bonusUsed = true;
					FishingScene.spinDown();
				}
			}
			if (SceneController.gameFormPause != null) {
				hitPauseButton = Fish.containsPoint((int) px, (int) py, SceneController.gameFormPause.x / GameState.scaleX,
						SceneController.gameFormPause.y / GameState.scaleY, SceneController.gameFormPause.width / GameState.scaleX,
						SceneController.gameFormPause.height / GameState.scaleY);
				if (hitPauseButton) {
					// Progress is saved before the pause form opens. The ad appears only when bit
					// 16, the config's "pause" key, is set.
					Storage.save();
					if (GameState.hasFlag(16)) {
						HualeAndroidAd.$this.showAd(true, (byte) 2, (byte) 1);
					}
					FormManager.open(null, "pause");
				}
			}
			if (SceneController.gameGift != null) {
				// The gift button is only hit-tested; its result just keeps the press from aiming.
				hitGiftButton = Fish.containsPoint((int) px, (int) py, SceneController.gameGift.x / GameState.scaleX, SceneController.gameGift.y / GameState.scaleY,
						SceneController.gameGift.width / GameState.scaleX, SceneController.gameGift.height / GameState.scaleY);
			}
			// The button checks above run for every action type, so dragging across a button
			// repeats its action on each move event.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// 430 is a game-unit height. With scaleY 1, a press at y 450 counts as the bottom
				// strip and clears touchDown, while y 200 sets the aim point.
				if (py < 430.0 / GameState.scaleY && !hitFormationButton && !hitPauseButton && !hitGiftButton) {
					touchX = px;
					touchY = py;
					touchDown = true;
				} else {
					touchDown = false;
				}
			} else if ((e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP) && py < 430.0 / GameState.scaleY) {
				touchX = px;
				touchY = py;
			}
			result = 1;
		}
		return result == 0 ? super.onTouchEvent(e) : true;
	}
}
