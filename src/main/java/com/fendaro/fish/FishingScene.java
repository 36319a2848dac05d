/*
 * Runs the main fishing round as a scene and timer listener, with most of its state in static
 * fields that other classes read and write. startGame builds the shared sprites and lists and sets
 * needsInit, so the next draw spawns the first fish groups and starts the idle timer;
 * clearGameState tears that down again. Each draw polls the touch flag through updateAiming to
 * fire a bullet or a charged laser, advances the per-frame counters and renders the layers in a
 * fixed order. onTimer tops up the fish count, restarts formations, saves storage and pays timed
 * gold while the player holds under 1000.
 */
package com.fendaro.fish;

import android.graphics.RectF;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mitevik.scene.SceneController;
import com.fendaro.game.ui.LevelBar;
import com.velvonix.FishingMania.GameTouchView;
import com.zalrovex.lib.GameSettings;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.scene.BaseScene;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.tween.MoveTween;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.TimerListener;
import com.zalrovex.lib.util.TimerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public final class FishingScene extends BaseScene implements TimerListener
{
	/**
	 * Laser sprite made when a charged shot fires; draw renders it for as long as it is non-null.
	 */
	public EffectSprite laserBeam;
	/**
	 * Aim in degrees, recomputed from the last touch point every frame while the game runs: 0 when
	 * the touch lies directly above the cannon (smaller y), +90 when level to its right, -90 when
	 * level to its left.
	 */
	private double aimAngle = 0;
	
	/**
	 * Island index passed to FishSpawner.spawnGroup; copied from SceneController.selectedIsland on
	 * the first draw after startGame.
	 */
	private static int levelIndex = 1;
	public static Cannon cannon;
	public static Cannon spinUpSprite, spinDownSprite;
	/**
	 * Live bullets, active nets and nets fading out; draw renders all three, and removes nets and
	 * fading entries once their alpha falls below a cutoff.
	 */
	public static Vector projectiles = new Vector(), nets = new Vector(), fadeEffects = new Vector();
	public static Vector fishes; 
	protected static Frame region;
	public static RectF hitRect;
	public Bullet currentProjectile;
	public static UiElement waterSprite, bubbleSprite;
	public static String dayRewardDate;

	private static FormationSpawner formationSpawner;
	
	/**
	 * Sentinels: startGame sets -2 and -1 so draw creates the idle timer and the gold timer, while
	 * clearGameState writes -1 and -2, which match neither of draw's creation checks.
	 */
	public static short idleTimerId = -2, fishTimerId = -1;
	/**
	 * countdown is the number on the gold-gift label, tickCounter counts idle ticks toward a
	 * formation restart at 300, and spinIndex is the gun level that spinUp and spinDown cycle
	 * through 0 to 6.
	 */
	public static int countdown = 60, tickCounter = 0, spinIndex = 0, spriteKind = 0;
	public static String pendingText = "";

	public static boolean clickLocked = false, gameStarted = false, dayRewardClaimed = false;
	public static boolean firstEnter = false, rewardPending = false;
	/**
	 * Set by startGame so the next draw does the one-time spawning and timer setup; cleared by
	 * that draw and by clearGameState.
	 */
	private static boolean needsInit = false;
	public static int startState = 0;

	private static float lastOffset = 0;
	/**
	 * Charge-label speed per unit of delta, set by updateFallSpeed; while it is 0, chargeLaser
	 * leaves the label where it is.
	 */
	private static float fallSpeed = 0;

	private double laserAngle = 0;
	/**
	 * Counts draws so a new random bubble position is picked every 100.
	 */
	private int randomTimer = 0;
	boolean laserFired = false;
	/**
	 * Bumped once per draw; updateAiming lets a bullet out only after 15 draws since the last
	 * attempt.
	 */
	public static int shotTimer = 0;
	public static boolean laserCharging = false;
	/**
	 * Bumped once per draw and reset when charging completes, so a charged laser can fire only 40
	 * draws later.
	 */
	private static int laserTimer = 0;

	public static int idleCounter = 0;
	/**
	 * Idle-timer ticks since the last Storage.save; a save happens every 30.
	 */
	private int saveCounter = 0;
	private int pendingCounter = 0;
	private double randomValue;

	public boolean cannonReady = true;
	/**
	 * False while a spin slide runs, so draw shows only the sliding sprites and not the main
	 * cannon.
	 */
	public static boolean showCannon = true;
	public static float zeroOffset = 0;
	
	/**
	 * Grants 2000 gold only once: the stored onlyOneClick flag is written after the grant, so
	 * later constructions just load it. Gold is re-read from storage first so the bonus adds to
	 * the saved balance.
	 */
	public FishingScene()
	{
		super(null);
		GameState.pauseGame(new String[]{"pause"});
		if (Storage.hasBoolean("onlyOneClick"))
		{
			clickLocked = Storage.getBoolean("onlyOneClick");
		}
		if (!clickLocked)
		{
			if (Storage.hasInt("fishGold"))
			{
				SceneController.fishGold = Storage.getInt("fishGold");
			}
			SceneController.fishGold += 2000;
			Storage.putInt("fishGold", SceneController.fishGold);
			clickLocked = true;
			Storage.putBoolean("onlyOneClick", clickLocked);
		}
	}

	/**
	 * Handles one frame of aiming and the shot for a pending touch. Returns true only when the
	 * game has started without a cannon; every other path returns false, and draw ignores the
	 * value.
	 */
	private boolean updateAiming()
	{
		if (gameStarted)
		{
			if(cannon == null)
			{
				return true;
			}
			aimAngle = Math.atan2(GameTouchView.touchX - cannon.screenX() / GameState.scaleX, cannon.screenY() / GameState.scaleY - GameTouchView.touchY) * 180.0 / Math.PI;
			if (GameTouchView.touchDown)
			{
				FishConfig.loadMissiles();
				// Consuming the flag here means one touch yields at most one shot or laser,
				// however many frames pass before the next touch.
				GameTouchView.touchDown = false;
				// Once charged, a touch fires the laser only after 40 draws; earlier touches are
				// used up without a shot, though the cannon still turns.
				if (laserCharging)
				{
					if (laserTimer >= 40)
					{
						laserTimer = 0;
						laserCharging = false;
						if (Sound.enabled)
						{
							Sound.play("laser_shoot.mp3");
						}
						laserFired = true;
						laserAngle = aimAngle;
						laserBeam = new EffectSprite(cannon.screenX(), cannon.screenY());
						laserBeam.setAngle(aimAngle);
						// Beam end one beam length from the cannon center along the aim: since
						// sin(-a) = -sin a, x = centerX + h·sin a and y = centerY - h·cos a.
						// Example: aim 0 and beam height 300 gives a point 300 less in y, straight
						// above the center.
						float laserX = cannon.x + cannon.width / 2 - (float) (laserBeam.height * Math.sin(-laserAngle * Math.PI / 180));
						float laserY = cannon.y + cannon.height / 2 - (float) (laserBeam.height * Math.cos(-laserAngle * Math.PI / 180));
						Fish.hitWithLaser(laserBeam, -laserAngle * Math.PI / 180, laserX, laserY);
						((SpriteRenderer)laserBeam.renderer).setParam((byte) 2, new short[]{1});
						laserBeam.setListener(2, new EffectEndCallback(this));
						// Puts back the selected gun and drops the charge label to the screen
						// height, so its travel toward the progress bar starts over.
						setCannon(Cannon.CANNON_NAMES[SceneController.selectedGun], spriteKind);
						SceneController.proColorLabel.setPosition(SceneController.proColorLabel.x, GameSettings.CONF_SCREEN_HEIGHT);
					}
				} else
				{
					if (Storage.hasInt("fishGold"))
					{
						SceneController.fishGold = Storage.getInt("fishGold");
					}
					// A shot at gun level spinIndex needs at least spinIndex + 1 gold; for example
					// level 3 with 3 gold sets goldLost to 1 and no bullet is made.
					if (SceneController.fishGold < spinIndex + 1)
					{
						Bullet.goldLost = 1;
					} else
					{
                        Bullet.goldLost = 0;
                    }
					// shotTimer resets once 15 draws have passed even when gold is short, so a
					// refused shot still starts a new wait.
					if (shotTimer >= 15)
					{
						shotTimer = 0;
						if (Bullet.goldLost == 0)
						{
							currentProjectile = new Bullet(cannon.x + cannon.width * 0.5F, cannon.y + cannon.height * 0.5F, spinIndex);
							currentProjectile.setAngle(aimAngle);
							projectiles.addElement(currentProjectile);
							Bullet.obtain(cannon.x + cannon.width * 0.5F, cannon.y + cannon.height * 0.5F);
							currentProjectile = null;
						}
					}
				}
				// The cannon turns toward the touch on every consumed touch, whether or not
				// anything fired.
				cannon.setAngle(aimAngle);
				((SpriteRenderer)cannon.renderer).setParam((byte) 2, new short[]{1});
				cannon.setListener(2, new CannonEndCallback(this));
			}
		}
		if (cannon != null && !cannonReady)
		{
			cannonReady = true;
			((SpriteRenderer)cannon.renderer).setParam((byte) 4, new short[]{0});
		}
		return false;
	}

	/**
	 * Replaces the cannon for gun kind kind, doing nothing more when name equals the current
	 * cannon's name. name is only compared: the new cannon is built from kind and spinIndex % 7.
	 * With no cannon yet, a default Cannon(0, 0) is placed without measuring its frame.
	 */
	public static void setCannon(String name, int kind)
	{
		spriteKind = kind;
		if (cannon == null)
		{
			cannon = new Cannon(0, 0);
			// Centered horizontally with its top at screen height minus 7/5 of its height; for
			// example a screen 800 high and a cannon 100 high give y = 660.
			cannon.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - cannon.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - cannon.height * 7 / 5));
			cannon.reset();
        } else
		{
			if (name.equals(cannon.name))
			{
				return;
			}
			cannon = new Cannon(spriteKind, spinIndex % 7);
			try
			{
				// If the frame lookup fails, the trace is printed and the cannon keeps whatever
				// size its constructor gave.
				region = ((SpriteRenderer)cannon.renderer).animation.getFrame(0, false);
				cannon.width = region.getWidth();
				cannon.height = region.getHeight();
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
			cannon.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - cannon.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - cannon.height * 7 / 5));
			cannon.reset();
        }
	}
	
	public static void advanceLevelBar(int len)
	{
		LevelBar.advance(len);
	}

	/**
	 * Prepares a round. The water and bubble sprites and the fishes, projectiles and nets lists
	 * are made only when absent, so repeated calls reuse them, while config loading, cannon
	 * placement and the timer sentinels run every time. Spawning and timer creation wait for the
	 * next draw through needsInit.
	 */
	public static void startGame()
	{
		if (waterSprite == null)
		{
			waterSprite = new UiElement(null);
			waterSprite.setDrawable(DrawableFactory.createAnimation("shuibo", 0));
			try
			{
				region = ((SpriteRenderer)waterSprite.renderer).animation.getFrame(0, false);
				waterSprite.width = region.getWidth();
				waterSprite.height = region.getHeight();
            } catch (Exception ex1)
			{
				ex1.printStackTrace();
			} 
			// The water overlay starts half a screen width to the left of the origin.
			waterSprite.setPosition((float)(-GameSettings.CONF_SCREEN_WIDTH / 2), 0);
		}
        if (bubbleSprite == null)
		{
			bubbleSprite = new UiElement(null);
			bubbleSprite.setDrawable(DrawableFactory.createAnimation("shuipao", 0));
			try
			{
				region = ((SpriteRenderer)bubbleSprite.renderer).animation.getFrame(0, false);
				bubbleSprite.width = region.getWidth();
				bubbleSprite.height = region.getHeight();
            } catch (Exception ex)
			{
				ex.printStackTrace();
			}
			bubbleSprite.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2), GameSettings.CONF_SCREEN_HEIGHT * 0.5F);
			bubbleSprite.setScale(bubbleSprite.x, bubbleSprite.y, 1, 1);
		}
        if (fishes == null)
        {
            fishes = new Vector();
        }
        if (projectiles == null)
        {
            projectiles = new Vector();
        }
        if (nets == null)
        {
            nets = new Vector();
        }
		FishConfig.loadFish();
		FishConfig.loadFishMaps();
		FishConfig.loadScenes();
		gameStarted = true;
		if (cannon == null)
		{
			cannon = new Cannon(0, 0);
			try
			{
				region = ((SpriteRenderer)cannon.renderer).animation.getFrame(0, false);
				cannon.width = region.getWidth();
				cannon.height = region.getHeight();
            } catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
        cannon.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - cannon.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - cannon.height * 7 / 5));
		cannon.reset();
		((SpriteRenderer)cannon.renderer).setParam((byte) 4, new short[]{0});
        // These make the next draw create the idle timer (-2) and, once gold is under 1000, the
        // gold timer (-1).
        idleTimerId = -2;
        fishTimerId = -1;
        FormationSpawner.timerId = -1;
        FormationSpawner.idle = true;
		// 触发重新分配定时器
		needsInit = true;
		SceneController.adEnabled=true;
	}

	/**
	 * While not charging, moves the charge label toward the progress bar by fallSpeed * delta.
	 * When it reaches the bar's y + 2 it is clamped there, the cannon is disabled and replaced by
	 * Cannon(-1, 0) placed flush with the screen bottom instead of at 7/5 of its height, and
	 * laserTimer restarts so updateAiming waits 40 draws before a touch can fire.
	 */
	public static void chargeLaser(int delta)
	{
		if (!laserCharging)
		{
			SceneController.proColorLabel.y -= fallSpeed * delta;
			SceneController.proColorLabel.setPosition(SceneController.proColorLabel.x, SceneController.proColorLabel.y);
			if (SceneController.proColorLabel.y <= SceneController.labelProgress.y + 2)
			{
				SceneController.proColorLabel.y = SceneController.labelProgress.y + 2;
				SceneController.proColorLabel.setPosition(SceneController.proColorLabel.x, SceneController.proColorLabel.y);
				if (Sound.enabled)
				{
					Sound.play("laser_charge.mp3");
				}
				cannon.setEnabled(false);
				cannon = new Cannon(-1, 0);
				try
				{
					region = ((SpriteRenderer)cannon.renderer).animation.getFrame(0, false);
					cannon.width = region.getWidth();
					cannon.height = region.getHeight();
				} catch (Exception ex1)
				{
					ex1.printStackTrace();
				}
				cannon.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - cannon.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - cannon.height));
				laserCharging = true;
				laserTimer = 0;
			}
		}
	}

	/**
	 * Ends a round by emptying the shared lists, removing its timers and resetting the counters.
	 */
	public static void clearGameState()
	{
		if (fishes != null)
		{
			fishes.clear();
		}
		if (projectiles != null)
		{
			projectiles.clear();
		}
		if (nets != null)
		{
			nets.clear();
		}
		if (SceneController.panelLabels != null)
		{
			SceneController.panelLabels.clear();
		}
		if (SceneController.fallingLabels != null)
		{
			SceneController.fallingLabels.clear();
		}
        TimerManager.remove(idleTimerId);
		TimerManager.remove(FormationSpawner.timerId);
		TimerManager.remove(fishTimerId);
        idleTimerId = -1;
		FormationSpawner.timerId = -1;
		fishTimerId = -2;
        gameStarted = false;
		// tickCounter restarts so the next round waits a full 300 idle ticks before its first
		// formation restart.
		tickCounter = 0;
		FishNet.fishCount = 0;
		hitRect = null;
		needsInit = false;
		showCannon = true;
		zeroOffset = 0;
	}

	/**
	 * Starts a formation wave: the idle timer is paused, the spawner is built on first use and
	 * rescheduled on later calls, then FormationSpawner.begin runs. draw calls this for a player
	 * without the stored first-enter flag, and onTimer every 300 idle ticks.
	 */
	public static void restartTimers()
	{
        TimerManager.pause(idleTimerId);
		if (formationSpawner == null)
		{
			formationSpawner = new FormationSpawner();
        } else
		{
			formationSpawner.schedule();
		}
		FormationSpawner.begin();
	}

	// 上滑
	public static void spinUp()
	{
		// Moves to the next gun level with a slide: the current gun's sprite moves +200 in y over
		// 0.5 and is cleared by SpinUpClearCallback, while a sprite for the new level starts 200
		// further in y and moves back to the cannon spot, after which SpinUpResetCallback rebuilds
		// the cannon. spinIndex wraps, so 2 becomes 3 and 6 becomes 0; a value above 6 stays
		// unchanged.
		showCannon = false;
		spinUpSprite = new Cannon(spriteKind, spinIndex % 7);
		spinUpSprite.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - spinUpSprite.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - spinUpSprite.height * 7 / 5));
		MoveTween.to(spinUpSprite, spinUpSprite.x, spinUpSprite.y + 200, 0.5F).setListener(new SpinUpClearCallback());
		if (spinIndex <= 6)
        {
            if(spinIndex == 6){
                spinIndex = 0;
            }else{
                spinIndex++;
            }
        }
        spinDownSprite = new Cannon(spriteKind, spinIndex % 7);
        spinDownSprite.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - spinDownSprite.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - spinDownSprite.height * 7 / 5 + 200));
        MoveTween.to(spinDownSprite, spinDownSprite.x, spinDownSprite.y - 200, 0.5F).setListener(new SpinUpResetCallback());
    }

	public static void spinDown()
	{
		// Mirror of spinUp for the previous gun level, with the SpinDown callbacks: 3 becomes 2
		// and 0 becomes 6, while a negative spinIndex stays unchanged.
		showCannon = false;
		spinUpSprite = new Cannon(spriteKind, spinIndex % 7);
		spinUpSprite.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - spinUpSprite.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - spinUpSprite.height * 7 / 5));
		MoveTween.to(spinUpSprite, spinUpSprite.x, spinUpSprite.y + 200, 0.5F).setListener(new SpinDownClearCallback());
		if (spinIndex >= 0)
        {
            if(spinIndex == 0){
                spinIndex = 6;
            }else{
                spinIndex--;
            }
        }
        spinDownSprite = new Cannon(spriteKind, spinIndex % 7);
        spinDownSprite.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - spinDownSprite.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - spinDownSprite.height * 7 / 5 + 200));
        MoveTween.to(spinDownSprite, spinDownSprite.x, spinDownSprite.y - 200, 0.5F).setListener(new SpinDownResetCallback());
    }

	/**
	 * Decides whether to show the daily-reward dialog from the stored flag, step and next-reward
	 * date. The date is kept as a yyyy-MM-dd string under timerArr and compared with today by
	 * string equality, so a date written for the day after a visit matches only on that exact
	 * calendar day.
	 */
	public static void checkDailyReward()
	{
		Date date = new Date();
		GameTouchView.today = new SimpleDateFormat("yyyy-MM-dd").format(date);
		if (Storage.hasBoolean("dayRewardJudge"))
        {
            GameTouchView.dayRewardStarted = Storage.getBoolean("dayRewardJudge");
        }
        // First run: the step starts at 0, the dialog opens and tomorrow's date is stored.
        if (!GameTouchView.dayRewardStarted)
        {
            // 第一次进入游戏
            SceneController.dayRewardState = 0;
            Storage.putInt("dayRewardJudge", SceneController.dayRewardState);
            GameTouchView.dayRewardStarted = true;
            Storage.putBoolean("dayRewardJudge", GameTouchView.dayRewardStarted);
            FormManager.open(null, "dayreward");
            Calendar calendar = Calendar.getInstance();// 当前日期
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);// 日期加1(包含闰年的情况)
            Date date3 = calendar.getTime();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            dayRewardDate = simpleDate.format(date3);
            Storage.putString("timerArr", dayRewardDate);
        } else
        {
            if (Storage.hasString("timerArr"))
            {
                dayRewardDate = Storage.getString("timerArr");
            }
            if (Storage.hasBoolean("onlyClickOnce"))
            {
                dayRewardClaimed = Storage.getBoolean("onlyClickOnce");
            }
            // Back on the stored date: the step advances from its saved value, the dialog opens
            // and the date moves to the day after today.
            if (GameTouchView.today.equals(dayRewardDate))
            {
                dayRewardClaimed = true;
                Storage.putBoolean("onlyClickOnce", dayRewardClaimed);
                if (Storage.hasInt("dayRewardJudgeState"))
                {
                    SceneController.dayRewardState = Storage.getInt("dayRewardJudgeState");
                }
                SceneController.dayRewardState += 1;
                Storage.putInt("dayRewardJudgeState", SceneController.dayRewardState);
                FormManager.open(null, "dayreward");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, 1);
                Date date4 = calendar.getTime();
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                dayRewardDate = simpleDate.format(date4);
                Storage.putString("timerArr", dayRewardDate);
            } else
            {
                if (Storage.hasInt("dayRewardJudgeState")) {
                    SceneController.dayRewardState = Storage.getInt("dayRewardJudgeState");
                }
                if (Storage.hasObject("dayRewardJudgeArr")) {
                    SceneController.dayRewardArr = (int[]) Storage.getObject("dayRewardJudgeArr");
                }
                // dayRewardArr must be non-null; from step 4 on, the current step is its last slot.
                // A 2 at the current step only sets the date to tomorrow. Any other value advances
                // the step and shows the dialog with the date unchanged.
                if (SceneController.dayRewardArr[Math.min(SceneController.dayRewardState, 4)] == 2)
                {
                    Calendar calendar = Calendar.getInstance();// 当前日期
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, 1);// 日期加1(包含闰年的情况)
                    Date date4 = calendar.getTime();
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                    dayRewardDate = simpleDate.format(date4);
                    Storage.putString("timerArr", dayRewardDate);
                } else {
                    SceneController.dayRewardState += 1;
                    Storage.putInt("dayRewardJudgeState", SceneController.dayRewardState);
                    FormManager.open(null, "dayreward");
                }
            }
        }
	}

	public static void emptyHook()
	{
	}

	/**
	 * Sets the charge speed so the label covers its gap to the progress bar, less 15, in 2000
	 * units of delta. Example: a label 415 above the bar gives 0.2 per unit; chargeLaser stops 2
	 * above the bar, so it clamps after about 2065 units. With either label null the old speed is
	 * kept.
	 */
	public static void updateFallSpeed()
	{
		if (SceneController.proColorLabel != null && SceneController.labelProgress != null)
		{
			fallSpeed = (SceneController.proColorLabel.y - SceneController.labelProgress.y - 15) / 2000;
		}
    }
	
	/**
	 * Renders one frame and drives the per-frame logic. Layers go back to front: children,
	 * bubbles, fish, fading nets, water overlay, bullets, laser, nets with popups, labels,
	 * formation, cannon and spin sprites, so the cannon sits over all else drawn here.
	 */
	@Override
	public final void draw(SpriteBatch batch, float x, float y)
	{
		if (needsInit)
		{
			needsInit = false;
			// 根据当前关卡初始化刷新定时器
			levelIndex = SceneController.selectedIsland;
			// cnt-- yields 6 down to 0 before -1 ends the loop, so seven groups are spawned.
			int cnt = 6;
            while (true)
            {
                int remaining = cnt--;
                if(remaining < 0){
                    break;
                }else{
                    FishSpawner.spawnGroup(levelIndex);
                }
			}
			// Only the -2 sentinel from startGame creates the idle timer, so one round does not
			// create it twice.
			if (idleTimerId == -2)
			{
                idleTimerId = TimerManager.create(this, 1000, (byte) 2);
            }
			if (Storage.hasBoolean("gameFirstEnter"))
			{
				firstEnter = Storage.getBoolean("gameFirstEnter");
			} 
			// Without a stored true for gameFirstEnter, a formation wave starts right away with
			// startState 0; otherwise startState is 1 and no wave starts here.
			if (!firstEnter)
			{
				startState = 0;
				restartTimers();
            }
			else
			{
				startState = 1;
			}
		}
		updateAiming();
		if (Storage.hasInt("fishGold"))
		{
			SceneController.fishGold = Storage.getInt("fishGold");
		}
		// The gold gift runs only below 1000 gold. At 1000 or more countdown is forced to 0, so
		// when gold falls back under 1000 the first gold-timer tick pays 10 at once.
		if (SceneController.fishGold < 1000)
		{
			if (fishTimerId == -1)
			{
                fishTimerId = TimerManager.create(this, 1000, (byte) 2);
			}
			TimerManager.resume(fishTimerId);
        } else
		{
			countdown = 0;
			if (SceneController.sendGoldTimer != null)
			{
				((TextTexture)SceneController.sendGoldTimer.renderer).setText(String.valueOf(countdown));
			}
            TimerManager.pause(fishTimerId);
        }
		
		// Frame counters that updateAiming reads on the following frame.
		shotTimer++;
		laserTimer++;
		if (children != null)
		{
			// Children go from the last index to the first, so the first child is drawn on top;
			// the element named rewardhint is skipped here.
			for (short index = (short) (children.size - 1); index >= 0; index--)
			{
				UiElement sprite = (UiElement) children.get(index);
				if (sprite.isVisible() && sprite != null && !sprite.name.equals("rewardhint"))
				{
					sprite.render(batch);
				}
			}
		}
		if (bubbleSprite != null)
		{
			randomTimer++;
			// Every 100 draws a new random value picks one of four bubble spots: above 0.88 (about
			// 12%), above 0.66, above 0.33, or the rest. randomValue starts at 0, so the first 100
			// draws use the last spot.
			if (randomTimer >= 100)
			{
				randomValue = Math.random();
				randomTimer = 0;
			}
            if (randomValue > 0.88)
			{
				bubbleSprite.setPosition(GameSettings.CONF_SCREEN_WIDTH / 8, GameSettings.CONF_SCREEN_HEIGHT / 8);
				bubbleSprite.render(batch);
            } else if (randomValue > 0.66)
			{
				bubbleSprite.setPosition(GameSettings.CONF_SCREEN_WIDTH * 4 / 5, GameSettings.CONF_SCREEN_HEIGHT / 12);
				bubbleSprite.render(batch);
            }
			else if (randomValue > 0.33)
			{
				bubbleSprite.setPosition(GameSettings.CONF_SCREEN_WIDTH / 2, GameSettings.CONF_SCREEN_HEIGHT * 0.5F);
				bubbleSprite.render(batch);
            }
			else
			{
				bubbleSprite.setPosition(GameSettings.CONF_SCREEN_WIDTH * 4 / 5, GameSettings.CONF_SCREEN_HEIGHT * 5 / 6);
				bubbleSprite.render(batch);
            }
		}
		if (fishes != null && fishes.size() != 0)
		{
			for (int fishIndex = 0; fishIndex < fishes.size(); fishIndex++)
			{
				if (fishes.elementAt(fishIndex) != null)
				{
					// fishes must hold Fish and fadeEffects must hold FishNet. Any other type
					// throws ClassCastException here.
					Fish fish = (Fish)fishes.elementAt(fishIndex);
					fish.draw(batch);
				}
			}
		}
		if (fadeEffects != null && fadeEffects.size() > 0)
		{
			for (int fadeIndex = 0; fadeIndex < fadeEffects.size(); fadeIndex++)
			{
				if (fadeEffects.elementAt(fadeIndex) != null)
				{
					FishNet fading = (FishNet)fadeEffects.elementAt(fadeIndex);
					fading.drawFading(batch);
					if (fading.getAlpha() < 0.005F)
					{
						// Removing at fadeIndex-- keeps the loop on the element that shifted into
						// this slot.
						fadeEffects.removeElementAt(fadeIndex--);
					}
				}
			}
		}
		if (waterSprite != null)
		{
			waterSprite.render(batch);
		}
		if (projectiles != null)
		{
			for (int projectileIndex = 0; projectileIndex < projectiles.size(); projectileIndex++)
			{
				if (projectiles.elementAt(projectileIndex) != null)
				{
					Bullet projectile = (Bullet)projectiles.elementAt(projectileIndex);
					projectile.render(batch);
					// Each bullet is drawn before it moves, so a move shows on the next frame.
					projectile.update();
				}
			}
		}
		if (laserBeam != null)
		{
			laserBeam.render(batch);
		}
		if (nets != null)
		{
			for (int netIndex = 0; netIndex < nets.size(); netIndex++)
			{
				if (nets.elementAt(netIndex) != null)
				{
					FishNet net = (FishNet)nets.elementAt(netIndex);
					net.render(batch);
					if (net.popup != null)
					{
						net.popup.render(batch);
					}
					// Nets are dropped at a lower alpha cutoff (0.001) than fading entries
					// (0.005).
					if (net.getAlpha() < 0.001F)
					{
						nets.removeElementAt(netIndex--);
					}
				}
			}
		}
		if (SceneController.proLabel != null)
		{
			SceneController.proLabel.render(batch);
		}
		if (SceneController.panelLabels != null)
		{
			for (int labelIndex = 0; labelIndex < SceneController.panelLabels.size(); labelIndex++)
			{
				UiElement label = (UiElement)SceneController.panelLabels.elementAt(labelIndex);
				label.render(batch);
			}
		}
		if (SceneController.fallingLabels != null)
		{
			for (int fallingIndex = 0; fallingIndex < SceneController.fallingLabels.size(); fallingIndex++)
			{
				UiElement fallingLabel = (UiElement)SceneController.fallingLabels.elementAt(fallingIndex);
				fallingLabel.render(batch);
			}
		}
		if (SceneController.gameFormation != null && SceneController.gameFormation.isVisible())
		{
			SceneController.gameFormation.render(batch);
		}
		// rewardPending is only cleared here, once SceneController.lastPressed is set.
		if (SceneController.lastPressed != null && rewardPending)
		{
			rewardPending = false;
		}
		if (cannon != null && showCannon)
		{
			cannon.render(batch);
		}
		if (spinUpSprite != null)
		{
			spinUpSprite.render(batch);
		}
		if (spinDownSprite != null)
		{
			spinDownSprite.render(batch);
		}
	}

	@Override
	public final void onTimer(short timerId)
	{
		if (idleTimerId == timerId)
		{
			// Spawns groups until fishes holds at least 35. The size is re-read after each group
			// because one call may add several.
			int effectSpawnCount = 35 - fishes.size();
			while (effectSpawnCount > 0)
			{
				FishSpawner.spawnGroup(levelIndex);
				effectSpawnCount = 35 - fishes.size();
			}
			tickCounter++;
			saveCounter++;
			// Every 300 idle ticks a new formation wave starts, and every 30 the storage is
			// written.
			if (tickCounter >= 300)
			{
				restartTimers();
				tickCounter = 0;
			}
			if (saveCounter >= 30)
			{
				Storage.save();
				saveCounter = 0;
			}
		}
		if (fishTimerId == timerId)
		{
			// Payout needs the sendGoldTimer label. Starting from 60, the label shows 59 to 0 over
			// 60 ticks and the 61st tick pays 10 gold and resets to 60 without touching the
			// countdown label, so 60 is never shown.
			if (SceneController.sendGoldTimer != null)
			{
				if (countdown <= 0)
				{
					countdown = 60;
					if (Storage.hasInt("fishGold"))
					{
						SceneController.fishGold = Storage.getInt("fishGold");
					}
					SceneController.fishGold += 10;
					Storage.putInt("fishGold", SceneController.fishGold);
					if (SceneController.totalGoldLabel != null)
					{
						((TextTexture)SceneController.totalGoldLabel.renderer).setText(String.valueOf(SceneController.fishGold));
					}
				} else
				{
					countdown--;
					((TextTexture)SceneController.sendGoldTimer.renderer).setText(String.valueOf(countdown));
				}
            }
        }
	}

	/**
	 * Only touches above y = 430 / scaleY aim and arm a shot; with scaleY 2 the limit is 215, and
	 * lower touches clear the flag so the bottom band never fires. Before startGame the touch
	 * returns true without reaching the base handler.
	 */
	@Override
	public final boolean touchDown(float x, float y, int pointer, int button)
	{
		if (gameStarted)
		{
			if (y < 430.0 / GameState.scaleY)
			{
				GameTouchView.touchX = x;
				GameTouchView.touchY = y;
				GameTouchView.touchDown = true;
			} else
			{
				GameTouchView.touchDown = false;
			}
			return super.touchDown(x, y, pointer, button);
		}
		return true;
	}

	/**
	 * A release in the upper area moves the aim point without arming a shot, since only touchDown
	 * sets the flag.
	 */
	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if (gameStarted)
		{
			if (screenY < 430.0 / GameState.scaleY)
			{
				GameTouchView.touchX = screenX;
				GameTouchView.touchY = screenY;
			}
			return super.touchUp(screenX, screenY, pointer, button);
		}
		return true;
	}

	@Override
	public final void close()
	{
		super.close();
		HualeActivity.sendMessage((byte) 9);
	}
}
