/*
 * Runs the fishing game's screens: it builds two custom element types, sets up each form as it
 * loads, and handles button codes on the current form. onFormLoaded first keeps references to key
 * forms by id and recomputes the online-time reward held in Player. It then runs per-form setup
 * that reads progress from Storage and sets sprite frames, text labels and slide or fade tweens.
 * onAction plays a click, handles code 16 on any form, then dispatches on the current form id and
 * button code to spend and save gold, unlock cannons and islands, and open, close or switch forms.
 * Player progress lives in static fields (gold, level, experience, selected cannon and island,
 * unlock tables) that are reloaded from Storage at many steps and written back after each change,
 * so forms opened later see the same values.
 */
package com.mitevik.scene;

import android.text.format.Time;

import com.bellenor.ad.HualeAndroidAd;
import com.fendaro.fish.BonusBanner;
import com.fendaro.fish.Cannon;
import com.fendaro.fish.FishingScene;
import com.fendaro.fish.MathUtil;
import com.fendaro.game.ui.LevelBar;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.FormScript;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.tween.FadeTween;
import com.zalrovex.lib.tween.MoveTween;
import com.zalrovex.lib.tween.ScaleTween;
import com.zalrovex.lib.util.Links;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.TimerManager;

import java.util.Calendar;
import java.util.Vector;

/**
 * The non-static form and button references are filled only by onFormLoaded, so handler paths that
 * use one either check it for null or fall back to calling FormManager directly.
 */
public class SceneController extends FormScript {
   /**
    * Set when form 13 loads; the sound toggle on that form looks up its "gamesound" child through
    * this reference.
    */
   private UiElement startScene = null; //开场场景
   /**
    * Set when form 2 loads; cancelling slides it out and hands over to ExitDialogListener, and if
    * it was never set the cancel closes form 2 directly.
    */
   private UiElement exitDialog = null; //退出对话框
   /**
    * Set when form 9 loads, before the per-form switch runs, so the help setup in that same call
    * can already find its buttons through it.
    */
   private UiElement helpRoot = null ;//帮助
   /**
    * Set when form 17 loads; after an island purchase its island sprites are refreshed through it,
    * and whether it is set decides between the animated and the direct exit from the map.
    */
   private UiElement mapForm = null ; //地图选择场景
   /**
    * Set when form 16 loads; it slides in by 800 on load and slides back by 800 when play
    * continues.
    */
   private UiElement pauseDialog = null;
   public static boolean sceneReady = false;
   public static boolean inputBlocked = false;
   public static boolean adEnabled = false;
   public static int reconnectDelay = 5000;
   
   public static int frameCounter = 0;
   public static int spareCount = 0;
   public static int spareTotal = 0;
   public static int spareIndex = 0;
   public static String lastMessage = "";
   
   /**
    * Rebuilt by collectLabels on every game-form load with the elements named in panelNames, in
    * that order.
    */
   public static Vector panelLabels = new Vector();
   
   // UI elements that slide in when the game form opens
   public static Vector fallingLabels = new Vector();
   
   public static Vector labelQueue = new Vector();
   
   //游戏奖励状态
   public static int dayRewardState = 0 ;
   
   //游戏金币总数
   public static int fishGold = 0 ;
   //当前选中的炮管0-3
   public static int selectedGun = 0 ;
   
   //当前选中的岛屿
   public static int selectedIsland = 0 ;
   
   //当前等级
   public static int roleLevel = 1;
   
   //当前等级经验
   public static int currentLevelExp = 0;
   
   //每级所需经验
   public static int[] roleLevelExpArr = new int[100];
   
   //大炮解锁条件
   private int[] gunUnlockCost = {0, 3000, 10000, 30000};

   //岛屿解锁条件
   private int[] islandUnlockCost = { 0, 2000, 5000, 10000, 30000 };

   //岛屿到达等级
   private int[] levelUpTo = { 0, 5, 12, 25, 35 };

   //每日奖励赠送金币数
   private int[] dayRewardGold = { 500, 1000, 1500, 2000, 3000 };

   //记录场景的标志解锁情况
   public static int[] sceneUnlockArr ;
 
   //记录大炮的标志解锁情况
   public static int[] cannonUnlockArr ;
   
   //画面
   public static UiElement gameRoot;
   
   //背景
   public static UiElement gameBg;
   
   //加号按钮
   public static UiElement btnAdd;
   
   //减号按钮
   public static UiElement btnReduce;
   
   //大炮0
   public static UiElement cannon1Btn;
   
   //大炮1
   public static UiElement cannon2Btn;
   
   //大炮2
   public static UiElement cannon3Btn;
     
   //大炮3
   public static UiElement cannon4Btn;
   
   /**
    * Found by name on game-form load and hidden straight away.
    */
   public static UiElement gameGift;
   
   /**
    * Hidden by button 24 on the game form, which also charges 150 gold when the player has at
    * least that much.
    */
   public static UiElement gameFormation;
   
   /**
    * Bound by name on game-form load; the same name is also listed in panelNames.
    */
   public static UiElement gameFormPause;
   
   //记录上一次按下的键
   public static UiElement lastPressed;

   /**
    * Its visibility follows rewardShow on start-screen load, and it is hidden as soon as the store
    * link is opened from form 6.
    */
   private UiElement giftBtn;
   
   //暂停面板的音效按钮
   public static UiElement gameSoundBtn;

   /**
    * Bound on game-form load; totalGoldLabel shows fishGold as text, and the other two have their
    * frame reset to 0.
    */
   public static UiElement pileGoldLabel;
   public static UiElement actionGoldLabel;
   public static UiElement totalGoldLabel;

   /**
    * Progress-bar parts bound by name on game-form load; labelProgress is also reset to frame 0
    * there.
    */
   public static UiElement proColorLabel;
   public static UiElement proLabel;
   public static UiElement labelProgress;

   /**
    * The "rewardhint" element is cast on load, so it must be a BonusBanner or the load throws
    * ClassCastException.
    */
   public static BonusBanner rewardHintLabel;
   
   /**
    * Cast the same way on load, so "labelup" must be a LevelBar.
    */
   public static LevelBar labelUp;
   
   /**
    * Shows roleLevel as text after the game form loads.
    */
   public static UiElement currentLevelLabel;
   
   /**
    * Shows roleLevelExpArr[roleLevel], the experience needed for the current level.
    */
   public static UiElement totalExpLabel;
   
   /**
    * Shows currentLevelExp as loaded from Storage.
    */
   public static UiElement currentExpLabel;
   
   public static UiElement frameKuang;
   
   public static UiElement sendGoldTimer;
   
   /**
    * Exit-form buttons bound on load; in the exit form the handler only reacts to code 15.
    */
   private UiElement exitNoBtn;
   
   private UiElement exitNo2Btn;


   //标题

   public static UiElement titleLabel;

   /**
    * Start button; its frame is set to 0 when form 13 loads and to 1 when it is pressed (code 48).
    */
   private UiElement gameStart;

   //每日奖励各天的领取状态
   public static int dayRewardArr[];
   
   //每日奖励赠送时间
   int awardMinutes[] = {0, 60, 120, 240};
   
   //在线时长奖励数额
   int awardAmounts[] = {10, 20, 30, 40};
   
   public int gameState = 0;
   
   public int modeIndex = 0 ;
   
   public short flagShort = 0 ;
   
   private int stateIndex = 0;
   
   //离开地图按钮
   private UiElement selectBack ;
   
   //岛屿A
   private UiElement missouriBtn ;
   //岛屿B
   UiElement maldivesBtn ;
   //岛屿C
   UiElement reefBtn ;
   //岛屿D
   UiElement coralseaBtn ;
   //岛屿E
   UiElement bermudaBtn ;
   
   //各岛屿所需等级标签
   UiElement labelMald;
   UiElement labelReef;
   
   UiElement labelCoral;

   UiElement labelBerm;
   
   /**
    * The help widgets move up by 600 and tween back on load, and tween 1000 to the left when help
    * is closed.
    */
   private UiElement helpClose;
   
   private UiElement helpLeftBtn;
   
   private UiElement helpRightBtn ;
   
   private UiElement exitYesBtn;
   
   private UiElement helpBg;
   
   private UiElement exitBg;

   /**
    * Current help page, 0 to 4, used directly as the help background's frame; next and previous
    * wrap around both ends.
    */
   private int pageIndex = 0;

   public static boolean voteShow = true;

   /**
    * Persisted under "rewardShow"; it is set false and saved once the store link on form 6 is
    * opened, which hides the gift entry points on the start and game forms.
    */
   public static boolean rewardShow = true;

   /**
    * Picks the amount shown when form 7 loads: 0 shows the daily reward for dayRewardState, 1
    * shows 1000, 2 shows 50, and any other value shows 10; the daily claim (code 14 on form 1)
    * sets it to 0.
    */
   public static int goldGetType = 0;

   public static boolean showTips = true;
   
   private String[] formNames = {
	   "gamehelp",  //帮助
	   "gamesound",  //音效
	   "gameformpause", //游戏暂停
	   "labelfree",
	   "gameformation",
	   "gamegift",  //奖励按钮
	   "btnreduce",  //大炮降档
	   "btnadd",  //大炮升档
	   "cannon1",  //炮管1
	   "cannon2",  //炮管2
	   "cannon3",  //炮管3
	   "cannon4",  //炮管4
	   "yes"   //通用是按钮
	   };
   
   /**
    * Looked up in the game form by collectLabels to fill panelLabels, in this order.
    */
   private String[] panelNames = {
		   "gamegift", 
		   "labelup",
		   "gameformpause",
		   "currentlevel",
		   "currentexp",
		   "totalexp"	   
	   };
	   
	   /**
	    * Looked up by collectLabels to fill fallingLabels; each one found is moved down 200 and
	    * tweened back to its place when the game form loads.
	    */
	   private String[] fallingNames = {
		   "procolorlabel",
		   "labeldown",
		   "actiongold",
		   "coverlabel",
		   "pilegold",
		   "boxlabel",
		   "totalgold",
		   "labelprogress",
		   "btnreduce",
		   "btnadd",
		   "cannon1",
		   "cannon2",
		   "cannon3",
		   "cannon4",
		   "labelfree" ,
		   "sendgoldtimer"
	   };
	   

	public SceneController() {
        super();
    }
    
    //公有函数开始(public)
    
    //创建场景特有的元素
	@Override
	public final UiElement createElement(final UiElement parent, final String name) {
        // Creates the two custom element types by name: "GameForm" becomes a FishingScene and
        // "ProgressBar" a LevelBar attached to the parent. Any other name returns null.
        try {
            if (name.equals("GameForm")) {
 
            	return new FishingScene();
            }
            if (name.equals("ProgressBar")) {
            	return new LevelBar(parent);
            }
        }
        catch (Exception ex) {
            // A failure while constructing is printed and ends as a null result, the same as an
            // unknown name.
            ex.printStackTrace();
        }
        return null;
    }
	
    /**
     * Runs for every form that loads. Three steps run in order: remember the form if its id is one
     * kept in a field, refresh the online-time reward for all forms, then apply the setup for that
     * form id.
     */
    @Override
    public final void onFormLoaded(final UiElement obj) {
    	
    	// These references must be set first, because the help case below reads helpRoot and the
    	// exit and pause cases read their dialog fields in the same call.
    	if (obj.id == 13) {
    		this.startScene = obj;
    	} else if(obj.id == 2 ){
    		this.exitDialog = obj;
    	} else if(obj.id == 9 ){
    		this.helpRoot = obj ;
    	} else if(obj.id == 4 ){
    		gameRoot = obj ;
    	} else if(obj.id == 17 ){
    		this.mapForm = obj ;
    	} else if(obj.id == 16 ){
    		this.pauseDialog = obj ;
    	}
    	
    	// yearDay is the day of the year, and it alone is compared with the stored day to spot the
    	// first load of a new day.
    	Time now = new Time();
    	now.setToNow();
        // 获得日期
        final int day = now.yearDay;
        //日期变化，为当天第一次进入
        if(day != Player.lastDay){
        	// First load on a new day: restart the online clock, store the day, and offer tier 0
        	// as claimable with awardAmounts[0], which is 10.
        	Player.setGameStartTime(Calendar.getInstance().getTimeInMillis());
        	Player.setLastDay(day);
        	Player.dayReward[0] = 1 ;
        	Player.dayReward[1] = 0;
        	Player.dayReward[2] = awardAmounts[Player.dayReward[1]];
        } else {
        	// Same day: the elapsed time is turned into whole minutes by integer division. For
        	// example, 9,030,000 ms gives 9030 s, which gives 150 minutes.
        	long currentTime = Calendar.getInstance().getTimeInMillis();
        	//两个时间相差的分钟数
        	long spaceTime = (currentTime - Player.gameStartTime) / 1000L / 60L;
        	System.out.println("run checkaward in ScriptLib :spaceTime=" + spaceTime + ",currentTime-Player.game_start_time=" + (currentTime - Player.gameStartTime));
			// awardMinutes holds 0, 60, 120 and 240, so 60 to 119 minutes gives tier 1 (20), 120
			// to 239 gives tier 2 (30), and 240 or more gives tier 3 (40). For example, 150
			// minutes picks tier 2 and sets the amount to 30. Under 60 minutes the stored reward
			// is left as it was.
			if(spaceTime >= awardMinutes[1] && spaceTime < awardMinutes[2]){
				Player.dayReward[0] = 1 ;
				Player.dayReward[1] = 1;
				Player.dayReward[2] = awardAmounts[Player.dayReward[1]];
			} else if (spaceTime >= awardMinutes[2] && spaceTime < awardMinutes[3]) {
				Player.dayReward[0] = 1 ;
				Player.dayReward[1] = 2;
				Player.dayReward[2] = awardAmounts[Player.dayReward[1]];
			} else if (spaceTime >= awardMinutes[3]) {
				Player.dayReward[0] = 1 ;
				Player.dayReward[1] = 3;
				Player.dayReward[2] = awardAmounts[Player.dayReward[1]];
			}
        }
        //保存奖励状态
        Player.saveDayReward(Player.dayReward);
        
        // Writes the saved reward state through to persistent storage on every form load.
        Storage.save();        
        
        //没有可领取的奖励时，禁用更多游戏按钮并隐藏奖励等级
        if(Player.dayReward[0] == 0) {
        	// With nothing to claim, attribute 2 on "moregame" gets 1 and the tier label is
        	// hidden; the code 16 handler uses the same value after a claim.
        	if(obj.find("moregame") != null){
        		obj.find("moregame").setAttribute((byte) 2, new Object[] {Short.valueOf((short)1)});
        	}
        	if(obj.find("reward_level") != null){
        		obj.find("reward_level").setVisible(false);
        	}
        }else {//否则启用按钮并设置等级
        	if(obj.find("moregame") != null){
        		// With a reward to claim, attribute 2 gets 0 and the tier label becomes visible.
        		obj.find("moregame").setAttribute((byte) 2, new Object[] {Short.valueOf((short)0)});
        	}
        	if(obj.find("reward_level") != null){
        		obj.find("reward_level").setVisible(true);
        		// The tier label counts from one, so tier 2 is shown as 3.
        		obj.find("reward_level").setAttribute((byte) 1, new Object[] {Integer.valueOf(Player.dayReward[1] + 1)});
        	}
        }
        // Each form's setup may rely on fields that were set by earlier forms, such as
        // selectedGun, selectedIsland and gameRoot.
        switch (obj.id) {
        
        case 7 : { //领取金币场景
        	// For the daily reward the stored state is reloaded and capped at the last table
        	// entry. For example, a state of 7 is clamped to 4 and shows 3000.
        	if(goldGetType == 0){
        		if(Storage.hasInt("dayRewardJudgeState")) {
        			dayRewardState = Storage.getInt("dayRewardJudgeState");
        		}
        		((TextTexture)obj.find("goldgetlabel").renderer).setText(String.valueOf(dayRewardGold[Math.min(dayRewardState, 4)]));
        	}else if(goldGetType == 1){
        		((TextTexture)obj.find("goldgetlabel").renderer).setText(String.valueOf(1000));
        	}else if(goldGetType == 2){
        		((TextTexture)obj.find("goldgetlabel").renderer).setText(String.valueOf(50));
        	} else {
        		((TextTexture)obj.find("goldgetlabel").renderer).setText(String.valueOf(10));
        	}
        	break;
        }
        case 13: //开始场景
        {
            // Start screen: the gift button's visibility comes from the persisted rewardShow,
            // which defaults to true when nothing is stored.
            this.giftBtn = obj.find("giftbtn");
            if(Storage.hasBoolean("rewardShow")) {
            	rewardShow = Storage.getBoolean("rewardShow");
            }
            if(rewardShow) {
            	this.giftBtn.setVisible(true);
            } else {
            	this.giftBtn.setVisible(false);
            }
            this.gameStart = obj.find("gamestart");
            titleLabel = obj.find("label2");
            
            ((SpriteRenderer)obj.find("gamestart").renderer).setParam((byte) 4, new short[]{0});
            
            // The title starts on the "UI_fengmian" animation with index 6; tapping the title
            // (code 47) swaps between indexes 6 and 8.
            titleLabel.setDrawable(DrawableFactory.createAnimation("UI_fengmian", 6));
            ((SpriteRenderer)titleLabel.renderer).setParam((byte) 1, new short[]{0});
            Sound.playMusic("background_02.mp3");
            // Loading the start screen always turns sound and music back on, whatever they were
            // set to before.
            Sound.setSoundEnabled(true); //同时启用音效
            Sound.setMusicEnabled(true);
            // Sound button frame 0 means on and frame 1 means off, the same rule toggleSound uses.
            if(Sound.enabled) {
            	((SpriteRenderer)obj.find("gamesound").renderer).setParam((byte) 4, new short[]{0});
        	} else {
        		((SpriteRenderer)obj.find("gamesound").renderer).setParam((byte) 4, new short[]{1});
        	}
            break;
        }
        // Shows the price of the chosen cannon from gunUnlockCost (0, 3000, 10000, 30000). For
        // example, selectedGun 2 shows 10000.
        case 14: //大炮解锁场景
        {
        	((TextTexture)obj.find("moreneedboxlabel").renderer).setText(String.valueOf(gunUnlockCost[selectedGun]));
        	break;
        }
        case 4: //游戏界面
        {
        	// Game form: the element lookups and the progress loading below must finish before the
        	// labels and cannon frames are written at the end of this case.
        	Sound.playMusic("background_01.mp3");
        	
            obj.find("battlebtn").setVisible(false);
 			
    		rewardHintLabel =  (BonusBanner) obj.find("rewardhint");
        	
    		// Binds gameRoot and starts the slide-in of the falling labels before the individual
    		// elements are fetched.
    		collectLabels(obj);
            this.pileGoldLabel = obj.find("pilegold");
            this.actionGoldLabel = obj.find("actiongold");
            this.totalGoldLabel = obj.find("totalgold");
            this.proColorLabel = obj.find("procolorlabel");//进度条颜色
            this.labelProgress = obj.find("labelprogress");
            this.proLabel = obj.find("prolabel");
            this.currentExpLabel = obj.find("currentexp");
            this.totalExpLabel = obj.find("totalexp");
            this.currentLevelLabel = obj.find("currentlevel");
            this.gameBg = obj.find("gamebg");
            this.gameFormation = obj.find("gameformation");
            this.gameGift = obj.find("gamegift");
            this.gameFormPause = obj.find("gameformpause");
            this.sendGoldTimer = obj.find("sendgoldtimer");
        	this.frameKuang = obj.find("framekuang");
            this.labelUp = (LevelBar) obj.find("labelup");
        	
            obj.find("labelfree").setVisible(false);
              
            // The gift element always starts hidden when the game form loads.
            this.gameGift.setVisible(false);
            //设置等级经验表，初试每级1k经验，随等级升高所需经验增多
            if(!Storage.hasObject("roleLevelExpArr")) {
            	// Builds the experience table only when none is stored, using 1000 + 600·i +
            	// 20·i². Level 1 needs 1620 and level 10 needs 9000. Index 0 stays 0, and levels 1
            	// to 99 are filled.
            	for(int i = 1 ; i < roleLevelExpArr.length ; i++) {
                	roleLevelExpArr[i] = 1000 + 600 * i + i * i * 20;
                }
            	// Once stored, later loads take the saved table instead of recomputing it.
            	Storage.putObject("roleLevelExpArr", roleLevelExpArr);
            } else { //已保存过经验表
            	roleLevelExpArr = (int[])Storage.getObject("roleLevelExpArr");
            }
			//设置等级
            if(Storage.hasInt("roleLevel")) {
            	// roleLevel is used below as an index into the 100-entry table, so it must stay
            	// between 0 and 99; it keeps its previous value when nothing is stored.
            	roleLevel = Storage.getInt("roleLevel"); //获得玩家当前等级
            }
            //设置炮台解锁表状态，初始只解锁第一门炮
            if(!Storage.hasObject("isCannonUnlockArr")) {
            	// Default cannon table: a new Java array is zero-filled, and only cannon 0 is
            	// marked unlocked (1) before it is stored.
            	cannonUnlockArr = new int[4];
                for(int i = 0 ; i < 4 ; i++) {
                	cannonUnlockArr[i] = 0 ;
                }
                cannonUnlockArr[0] = 1;
                Storage.putObject("isCannonUnlockArr", cannonUnlockArr);
            } else { //已保存过炮台表
            	cannonUnlockArr = (int[])Storage.getObject("isCannonUnlockArr");
            }
            // Gold and experience keep their current static values when Storage holds no entry.
            if(Storage.hasInt("fishGold")) { //玩家游戏金币
            	fishGold = Storage.getInt("fishGold");

            }
            if(Storage.hasInt("currentLevelExp")) { //玩家当前积累经验
            	currentLevelExp = Storage.getInt("currentLevelExp");
            }
        	// Resets scene state through FishingScene before the background is chosen.
        	FishingScene.emptyHook();
        	FishingScene.updateFallSpeed();
        	// Background follows selectedIsland: 0 to 3 pick scenes 1 to 4, and 4 or any other
        	// value picks scene 5.
        	if (selectedIsland == 0) {
        		gameBg.setDrawable(DrawableFactory.createAnimation("UI_scene1",0));
        	}else if (selectedIsland == 1) {
        		gameBg.setDrawable(DrawableFactory.createAnimation("UI_scene2",0));
        	}else if (selectedIsland == 2) {
        		gameBg.setDrawable(DrawableFactory.createAnimation("UI_scene3",0));
        	}else if (selectedIsland == 3) {
        		gameBg.setDrawable(DrawableFactory.createAnimation("UI_scene4",0));
        	} else {
        		gameBg.setDrawable(DrawableFactory.createAnimation("UI_scene5",0));
        	}
        	//读取礼券提示状态
        	if(Storage.hasBoolean("voteShow")) {
        		voteShow = Storage.getBoolean("voteShow");
        	}
        	((SpriteRenderer)obj.find("gamegift").renderer).setParam((byte) 4, new short[]{0});
        	
        	// Cannon buttons: the first always gets frame 1, and the other three take their unlock
        	// flag (0 or 1) as their frame.
        	this.cannon1Btn = obj.find("cannon1");
        	this.cannon2Btn = obj.find("cannon2");
            this.cannon3Btn = obj.find("cannon3");
            this.cannon4Btn = obj.find("cannon4");
            this.btnAdd = obj.find("btnadd");
            this.btnReduce = obj.find("btnreduce");
            
            //初始化设置每把大炮的状态
            ((SpriteRenderer)this.cannon1Btn.renderer).setParam((byte) 4, new short[]{1}) ;
            ((SpriteRenderer)this.cannon2Btn.renderer).setParam((byte) 4, new short[]{(short)cannonUnlockArr[1]}) ;
            ((SpriteRenderer)this.cannon3Btn.renderer).setParam((byte) 4, new short[]{(short)cannonUnlockArr[2]}) ;
            ((SpriteRenderer)this.cannon4Btn.renderer).setParam((byte) 4, new short[]{(short)cannonUnlockArr[3]}) ;
            
            ((SpriteRenderer)this.pileGoldLabel.renderer).setParam((byte) 4, new short[]{0});
            ((SpriteRenderer)this.actionGoldLabel.renderer).setParam((byte) 4, new short[]{0});
            ((SpriteRenderer)obj.find("labelprogress").renderer).setParam((byte) 4, new short[]{0});
            
            //显示当前金币数
            ((TextTexture)this.totalGoldLabel.renderer).setText(fishGold+"") ;
            //显示当前经验
            ((TextTexture)this.currentExpLabel.renderer).setText(currentLevelExp + "") ;
            
            ((TextTexture)this.totalExpLabel.renderer).setText(roleLevelExpArr[roleLevel] + "") ;
            //显示当前等级情况
            ((TextTexture)this.currentLevelLabel.renderer).setText(roleLevel + "") ;         
            
            // Registers a GameFormHandler built with this controller as the form's listener of
            // kind 4.
            obj.setListener(4, new GameFormHandler(this));
            break;
        }
        
        // Cannon box frame is selectedGun − 1, because this box opens only for cannons 1 to 3;
        // cannon 1 shows frame 0.
        case 8: {//大炮箱子场景
        	((SpriteRenderer)obj.find("gunboxbglabel").renderer).setParam((byte) 4, new short[]{(short) (selectedGun - 1)}) ;
        	break;
        }
        
        // Help: the buttons come from helpRoot, which was set to this same form at the top of the
        // method. The page resets to 0 each time help opens.
        case 9: {//帮助场景
        	this.helpBg = obj.find("helpbg");
        	this.helpClose = helpRoot.find("helpclose");
        	this.helpLeftBtn = helpRoot.find("helpleftbtn") ;
			this.helpRightBtn = helpRoot.find("helprightbtn") ;
			pageIndex = 0;
			((SpriteRenderer)this.helpBg.renderer).setParam((byte) 4, new short[]{0}) ;
			if (obj != null) {
                // Each widget is moved up by 600 and then tweened back by 600 over one second. The
                // tween target is computed from the moved position, so it lands on the original y.
                this.helpBg.setPosition(this.helpBg.x, this.helpBg.y - 600.0f);
                this.helpClose.setPosition(this.helpClose.x, this.helpClose.y - 600.0f);
				this.helpLeftBtn.setPosition(this.helpLeftBtn.x, this.helpLeftBtn.y - 600.0f);
				this.helpRightBtn.setPosition(this.helpRightBtn.x, this.helpRightBtn.y - 600.0f);
                MoveTween.to(this.helpBg, this.helpBg.x, this.helpBg.y + 600.0f, 1.0f);
                MoveTween.to(this.helpClose, this.helpClose.x, this.helpClose.y + 600.0f, 1.0f);
				
				MoveTween.to(this.helpLeftBtn, this.helpLeftBtn.x, this.helpLeftBtn.y + 600.0f, 1.0f);
                MoveTween.to(this.helpRightBtn, this.helpRightBtn.x, this.helpRightBtn.y + 600.0f, 1.0f);
			}
			break;
        }
        
        // Daily reward: the state and per-day table are reloaded, or a zero-filled table is
        // created and stored when missing.
        case 1: {//每日奖励场景
        	if(Storage.hasInt("dayRewardJudgeState")) {
    			dayRewardState = Storage.getInt("dayRewardJudgeState");
    		}
        	if(!Storage.hasObject("dayRewardJudgeArr")) {
        		dayRewardArr = new int[5];
        		for(int i = 0 ; i < dayRewardArr.length ; i++) {
        			dayRewardArr[i] = 0 ;
        		}
        		Storage.putObject("dayRewardJudgeArr", dayRewardArr);
        	} else {
        		dayRewardArr = (int[])Storage.getObject("dayRewardJudgeArr");
        	}
        	// Frame 2 marks today's slot, 1 marks past days and 0 marks future days. For example,
        	// state 2 gives [1,1,2,0,0]; a state of 4 or more marks the fifth slot.
        	if(dayRewardState == 0) {
        		dayRewardArr[0] = 2 ;
        		dayRewardArr[1] = 0 ;
        		dayRewardArr[2] = 0 ;
        		dayRewardArr[3] = 0 ;
        		dayRewardArr[4] = 0 ;
        	} else if(dayRewardState == 1) {
        		dayRewardArr[0] = 1 ;
        		dayRewardArr[1] = 2 ;
        		dayRewardArr[2] = 0 ;
        		dayRewardArr[3] = 0 ;
        		dayRewardArr[4] = 0 ;
        	} else if(dayRewardState == 2) {
        		dayRewardArr[0] = 1 ;
        		dayRewardArr[1] = 1 ;
        		dayRewardArr[2] = 2 ;
        		dayRewardArr[3] = 0 ;
        		dayRewardArr[4] = 0 ;
        	} else if(dayRewardState == 3) {
        		dayRewardArr[0] = 1 ;
        		dayRewardArr[1] = 1 ;
        		dayRewardArr[2] = 1 ;
        		dayRewardArr[3] = 2 ;
        		dayRewardArr[4] = 0 ;
        	}  else {
        		dayRewardArr[0] = 1 ;
        		dayRewardArr[1] = 1 ;
        		dayRewardArr[2] = 1 ;
        		dayRewardArr[3] = 1 ;
        		dayRewardArr[4] = 2 ;
        	}
        	// The table is stored again after being derived, so it always matches the current
        	// state.
        	Storage.putObject("dayRewardJudgeArr", dayRewardArr);
        	//显示每天可领取的金币数
        	((TextTexture)obj.find("rewardcountone").renderer).setText(String.valueOf(dayRewardGold[0]));
        	((TextTexture)obj.find("rewardcounttwo").renderer).setText(String.valueOf(dayRewardGold[1]));
        	((TextTexture)obj.find("rewardcountthree").renderer).setText(String.valueOf(dayRewardGold[2]));
        	((TextTexture)obj.find("rewardcountfour").renderer).setText(String.valueOf(dayRewardGold[3]));
        	((TextTexture)obj.find("rewardcountfive").renderer).setText(String.valueOf(dayRewardGold[4]));
        	
			((SpriteRenderer)obj.find("rewardone").renderer).setParam((byte) 4, new short[]{(short) dayRewardArr[0]});
			((SpriteRenderer)obj.find("rewardtwo").renderer).setParam((byte) 4, new short[]{(short) dayRewardArr[1]});
			((SpriteRenderer)obj.find("rewardthree").renderer).setParam((byte) 4, new short[]{(short) dayRewardArr[2]});
			((SpriteRenderer)obj.find("rewardfour").renderer).setParam((byte) 4, new short[]{(short) dayRewardArr[3]});
			((SpriteRenderer)obj.find("rewardfive").renderer).setParam((byte) 4, new short[]{(short) dayRewardArr[4]});
        	break;
        }
        
        // Exit: the dialog is moved up 800 and tweened back over 0.5 s. Music is paused here and
        // resumed when the dialog is cancelled (code 15).
        case 2: {//退出场景
        	this.exitYesBtn = obj.find("yes");
        	this.exitNoBtn = obj.find("no");
        	this.exitNo2Btn = obj.find("exitno2");
        	this.exitBg = obj.find("exitbg");
	        if (exitDialog != null) {
	        	this.exitDialog.setPosition(this.exitDialog.x, this.exitDialog.y - 800.0f);
                MoveTween.to(this.exitDialog, this.exitDialog.x, this.exitDialog.y + 800.0f, 0.5f);
            }
			// Paused here; the cancel handler for code 15 resumes it.
			Sound.pauseMusic();
			break;
        }
        
        // Shows the gold price of the selected island from islandUnlockCost (0, 2000, 5000, 10000,
        // 30000). For example, island 3 shows 10000.
        case 10: {//岛屿解锁场景
        	((TextTexture)obj.find("lockislandlabel").renderer).setText(String.valueOf(islandUnlockCost[selectedIsland]));
        	break;
        }
        
        // Shows the level the selected island requires. For example, island 2 shows 12.
        case 11: {//岛屿升级场景
        	((TextTexture)obj.find("leveluptolabel").renderer).setText(String.valueOf(levelUpTo[selectedIsland]));
        	break;
        }
                 
        // Pause: shows an interstitial, stops play and pauses the idle timer. All three stay in
        // effect until play resumes through the continue path.
        case 16: {//暂停场景
        	HualeActivity.showInterstitialAd((byte) 2);
        	FishingScene.gameStarted = false;
        	this.gameSoundBtn = obj.find("gamesound");
        	if(Sound.enabled) {
        		((SpriteRenderer)this.gameSoundBtn.renderer).setParam((byte) 4, new short[]{0});
        	} else {
        		((SpriteRenderer)this.gameSoundBtn.renderer).setParam((byte) 4, new short[]{1});
        	} 
        	((SpriteRenderer)obj.find("gamecontinue2").renderer).setParam((byte) 4, new short[]{0}) ;
        	((SpriteRenderer)obj.find("gamepausehelp").renderer).setParam((byte) 4, new short[]{0}) ;
        	((SpriteRenderer)obj.find("gamepauseback").renderer).setParam((byte) 4, new short[]{0}) ;
        	// The idle timer is paused here; the shown continue path sets no timer itself.
        	TimerManager.pause(FishingScene.idleTimerId);
        	if(this.pauseDialog != null) {
	        	this.pauseDialog.setPosition(this.pauseDialog.x, this.pauseDialog.y - 800.0f);
                MoveTween.to(this.pauseDialog, this.pauseDialog.x, this.pauseDialog.y + 800.0f, 0.5f);
            }
        	break;
        }
        
        // Map: binds the island buttons and labels, then loads or creates the island unlock table.
        case 17: {//地图场景
            Sound.playMusic("background_03.mp3");
            this.missouriBtn = obj.find("missouri");
        	this.maldivesBtn = obj.find("maldives");
        	this.reefBtn = obj.find("reef");
        	this.coralseaBtn = obj.find("coralsea");
        	this.bermudaBtn = obj.find("bermuda");
        	this.selectBack = obj.find("selectback");
        	this.labelMald = obj.find("labelmald");
        	this.labelReef = obj.find("labelreef");
        	this.labelCoral = obj.find("labelcoral");
        	this.labelBerm = obj.find("labelberm");
        	//设置岛屿解锁表状态，初始只解锁第一个岛屿
            if(!Storage.hasObject("isSceneUnlockArr")) {
            	// Default island table: a new array is already zero-filled, so after index 0 is
            	// set only the first island is unlocked.
            	sceneUnlockArr = new int[5];
                for(int i = 0 ; i < 4 ; i++) {
                	sceneUnlockArr[i] = 0 ;
                }
                sceneUnlockArr[0] = 1 ;
                Storage.putObject("isSceneUnlockArr", sceneUnlockArr);
            } else { //已保存过岛屿表
            	sceneUnlockArr = (int[])Storage.getObject("isSceneUnlockArr");
            }
            ((SpriteRenderer)this.selectBack.renderer).setParam((byte) 4, new short[]{0}) ;
			
            ((SpriteRenderer)this.maldivesBtn.renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[1]}) ;
            ((SpriteRenderer)this.reefBtn.renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[2]}) ;
            ((SpriteRenderer)this.coralseaBtn.renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[3]}) ;
            ((SpriteRenderer)this.bermudaBtn.renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[4]}) ;
            //显示各岛屿所需等级
            ((TextTexture)this.labelMald.renderer).setText(String.valueOf(this.levelUpTo[1])) ;
            ((TextTexture)this.labelReef.renderer).setText(String.valueOf(this.levelUpTo[2])) ;
            ((TextTexture)this.labelCoral.renderer).setText(String.valueOf(this.levelUpTo[3])) ;
            ((TextTexture)this.labelBerm.renderer).setText(String.valueOf(this.levelUpTo[4])) ;
            
            if (obj != null) {
            	// Islands start fully transparent and the level labels hidden; the first island's
            	// fade carries a MapShowListener built with this controller.
            	this.missouriBtn.setAlpha(0.0f);
            	this.maldivesBtn.setAlpha(0.0f);
            	this.reefBtn.setAlpha(0.0f);
            	this.coralseaBtn.setAlpha(0.0f);
            	this.bermudaBtn.setAlpha(0.0f);
            	this.labelMald.setVisible(false);
            	this.labelReef.setVisible(false);
            	this.labelCoral.setVisible(false);
            	this.labelBerm.setVisible(false);
            	// The back button is moved 200 to the left and tweened back to its place over 0.5
            	// s.
            	this.selectBack.setPosition(this.selectBack.x - 200.0f, this.selectBack.y);
                FadeTween.to(this.missouriBtn, 1.0f, 0.5f).setListener(new MapShowListener(this));
                MoveTween.to(this.selectBack, this.selectBack.x + 200.0f, this.selectBack.y, 0.5f);
            }
        	
        	break;
        }
        default:
            break;
        }
	}

    //处理按钮点击
    @Override
    public final boolean onAction(final byte b) {
    	// Records the element that raised this action, using the pressedElement value inherited
    	// from the base class.
    	lastPressed = pressedElement;
    	// The click sound plays for every action, including those the current form ignores.
    	if(Sound.enabled){
    		Sound.play("button_click.mp3");
    	}
    	boolean canRun = true ;
    	//点击更多游戏按钮
    	if(b == 16) {
    		// Code 16 is handled the same way on any form, and it always ends the action before
    		// the per-form dispatch.
    		if (GameState.hasFlag(256)) {
    			//有可领取的奖励时，重置计时，禁用更多游戏按钮，并保存
    			if(Player.dayReward[0] == 1){
    				// Claiming the pending reward restarts the online clock, disables "moregame"
    				// with attribute value 1, clears the pending flag, hides the tier label and
    				// saves.
    				Player.setGameStartTime(Calendar.getInstance().getTimeInMillis());
    				if(this.currentForm.find("moregame") != null){
    					this.currentForm.find("moregame").setAttribute((byte) 2, new Object[] {Short.valueOf((short)1)});
    				}
    				Player.dayReward[0] = 0 ;
    				if(this.currentForm.find("reward_level") != null){
    					this.currentForm.find("reward_level").setVisible(false);
        			}
    				Storage.save();
    			}
    			HualeActivity.showMoreGameIfEnabled();
    		}
    		canRun = false ;
    	}
    	if(!canRun) {
    		return false ;
    	}
    	
    	// Forms with a case return false after it; any other form id returns true from the default
    	// branch.
    	switch (this.currentForm.id) {
    	
    	case 13: { //开始场景
    		
    		switch (b) {
    		// Picks one of the two title animations with even odds.
    		case 47: //点击标题，随机切换标题图片
            {
            	if(titleLabel != null) {
	            	if(MathUtil.chance(0.5d)) {
	                	titleLabel.setDrawable(DrawableFactory.createAnimation("UI_fengmian", 8));
	                	((SpriteRenderer)titleLabel.renderer).setParam((byte) 1, new short[]{1});
	                } else {
	                	titleLabel.setDrawable(DrawableFactory.createAnimation("UI_fengmian", 6));
	                	((SpriteRenderer)titleLabel.renderer).setParam((byte) 1, new short[]{1});
	                }
            	}
            	break;
            }
    		case 48: //点击进入游戏
            {
            	// Pressing start switches to "select", stops play and runs the daily-reward check.
            	if(this.gameStart != null) {
            		((SpriteRenderer)this.gameStart.renderer).setParam((byte) 4, new short[]{1});
            	}            	
            	FormManager.switchTo(null, "select", true, new Object[0]);
            	FishingScene.gameStarted = false;
            	FishingScene.checkDailyReward();
            	break;
            }
    		case 49: //更多游戏
            {
        		HualeActivity.showMoreGameIfEnabled();
            	break;
            }
    		case 51: //帮助
            {
            	FormManager.open(null, "help");
            	break;
            }
    		case 52: //点击领取礼券，进行跳转
            {
            	
            	// The persisted flag is reread first, so once the store link has been opened the
            	// gift box no longer opens.
            	if(Storage.hasBoolean("rewardShow")) {
            		rewardShow = Storage.getBoolean("rewardShow");
            	}
            	if(rewardShow) {
            		FormManager.open(null, "giftbox");
            	}
            	
            	break;
            }
    		case 50: {//点击音效开关
    			// Flips sound and music and updates the start screen's sound button.
    			toggleSound(this.startScene);
            	break;
            }
    		default:
    			break;
    		}
        	break;
    	} 
    	
    	case 8: { //大炮箱子场景
    		switch (b) {
    		case 39: //返回游戏
            {
            	// Back from the cannon box closes form 8 and resumes play.
            	FormManager.close(8);
            	FishingScene.gameStarted = true;
            	break;
            }
    		case 38: //获得更多金币
            {
            	FormManager.open(null, "moreneedbox");
            	break;
            }
    		default:
    			break;
    		}
        	break;
    	} 
    	
    	case 14: //大炮解锁场景
    	{
    		switch (b) {
			case 53://解锁大炮
            {
                //读取游戏金币
                if(Storage.hasInt("fishGold")) {
                	// Gold is reloaded before the price check, so a value changed elsewhere in
                	// Storage is used.
                	fishGold = Storage.getInt("fishGold");
                }
                // For example, unlocking cannon 2 with 12000 gold costs 10000 and leaves 2000. The
                // gold and the cannon table are both saved, then the matching button frame is
                // updated: 1 picks cannon2Btn, 2 picks cannon3Btn and anything else picks
                // cannon4Btn.
                if(fishGold >= gunUnlockCost[selectedGun] ) {//拥有足够游戏金币
                	if (Sound.enabled) {
                		Sound.play("unlock.mp3");
                	}
                	fishGold = fishGold - gunUnlockCost[selectedGun];
                	Storage.putInt("fishGold", fishGold);
                	cannonUnlockArr[selectedGun] = 1;
                	Storage.putObject("isCannonUnlockArr", cannonUnlockArr);
                	((SpriteRenderer)(selectedGun == 1 ? cannon2Btn : selectedGun == 2 ? cannon3Btn : cannon4Btn).renderer)
                			.setParam((byte) 4, new short[]{(short)cannonUnlockArr[selectedGun]});
                	// If the game form has loaded, the table and gold are reread from Storage and
                	// all four cannon buttons and the gold label are refreshed through gameRoot.
                	if(gameRoot != null) {
                		if(!Storage.hasObject("isCannonUnlockArr")) {
                			cannonUnlockArr = new int[4];
                			for(int i = 0 ; i < 4 ; i++) {
                				cannonUnlockArr[i] = 0 ;
                			}
                			cannonUnlockArr[0] = 1;
                			Storage.putObject("isCannonUnlockArr", cannonUnlockArr);
                		} else {
                			cannonUnlockArr = (int[])Storage.getObject("isCannonUnlockArr");
                		}
                		if(Storage.hasInt("fishGold")) {
                			fishGold = Storage.getInt("fishGold");
                		}
                		cannon1Btn = gameRoot.find("cannon1");
                		cannon2Btn = gameRoot.find("cannon2");
                		cannon3Btn = gameRoot.find("cannon3");
                		cannon4Btn = gameRoot.find("cannon4");
                		((SpriteRenderer)cannon1Btn.renderer).setParam((byte) 4, new short[]{1});
                		((SpriteRenderer)cannon2Btn.renderer).setParam((byte) 4, new short[]{(short)cannonUnlockArr[1]});
                		((SpriteRenderer)cannon3Btn.renderer).setParam((byte) 4, new short[]{(short)cannonUnlockArr[2]});
                		((SpriteRenderer)cannon4Btn.renderer).setParam((byte) 4, new short[]{(short)cannonUnlockArr[3]});
                		((TextTexture)gameRoot.find("totalgold").renderer).setText(String.valueOf(fishGold));
                	}
                	// A successful unlock closes both the unlock form and the cannon box and
                	// resumes play; without enough gold only "notenoughbox" opens and play stays
                	// stopped.
                	FormManager.close(14);
                	FormManager.close(8);
                	FishingScene.gameStarted = true;
                }else{//没有足够游戏金币
                	FormManager.open(null, "notenoughbox");
                }
                break;
            }
			// Codes 54 and 55 both close the unlock form and the cannon box and resume play.
			case 54:
            {
            	FormManager.close(14);
            	FormManager.close(8);
            	FishingScene.gameStarted = true;
                break;
            }
			case 55:
            {
            	FormManager.close(14);
            	FormManager.close(8);
            	FishingScene.gameStarted = true;
                break;
            }
			default:
				break;
    		}
    		break;	
    	}
    	case 9:  { //帮助场景
    		switch (b) {
    		case 42: {
    			if(this.helpRoot != null) {
    				if (this.helpRoot != null) {
    					// Closing help slides every widget 1000 to the left; the last tween
    					// carries a HelpCloseListener. Without helpRoot, form 9 is closed
    					// directly.
    					MoveTween.to(this.helpBg, this.helpBg.x - 1000.0f, this.helpBg.y, 0.5f);
    					MoveTween.to(this.helpClose, this.helpClose.x - 1000.0f, this.helpClose.y, 0.5f);
    					
    					MoveTween.to(this.helpLeftBtn, this.helpLeftBtn.x - 1000.0f, this.helpLeftBtn.y, 0.5f);
    					MoveTween.to(this.helpRightBtn, this.helpRightBtn.x - 1000.0f, this.helpRightBtn.y, 0.5f).setListener(new HelpCloseListener(this));
                    }
    			} else {
    				FormManager.close(9);
    			}
        		break;
        	}
        	case 43: {
            	// Next page: page 4 wraps to 0, and any other page moves up by one.
            	if(pageIndex <= 4) {
            		if(pageIndex == 4) {
            			pageIndex = 0;
            		} else {
            			pageIndex++;
            		}
                }
            	if(this.helpBg != null) {
            		((SpriteRenderer)this.helpBg.renderer).setParam((byte) 4, new short[]{(short) pageIndex}) ;
            	}
            	break;
            }
    		
        	case 41: {
            	// Previous page: page 0 wraps to 4, and any other page moves down by one.
            	if(pageIndex >= 0) {
            		if(pageIndex == 0) {
            			pageIndex = 4;
            		} else {
            			pageIndex--;
            		}
                }
            	if(this.helpBg != null) {
            		((SpriteRenderer)this.helpBg.renderer).setParam((byte) 4, new short[]{(short) pageIndex}) ;
            	}
            	break;
            }
        	default:
        		break;
    		}
    		break;
    	}
    	case 7: { //领取金币场景
    		switch(b) {
    		case 37: {
    			// Closes the gold-received form.
    			FormManager.close(7);
				break;
    		}
    		default:
    			break;
			}
    		break;
		}

    	case 16:  { //游戏暂停场景
    		switch (b) {
    		case 30 : { //继续游戏返回
    			if(pauseDialog != null) {
                    // Continue: slides the pause dialog by −800 and hands over to a
                    // PauseCloseListener; nothing happens if the dialog was never loaded.
                    MoveTween.to(pauseDialog, pauseDialog.x, pauseDialog.y - 800.0f, 0.5f).setListener(new PauseCloseListener(this));
                }
    			break;
    		}
    		case 31 : { //音乐切换
    			// Flips the sound through the pause dialog, then sets the stored sound button from
    			// the new state.
    			toggleSound(pauseDialog);
    			if(this.gameSoundBtn != null) {
    				if(Sound.enabled) {
    	        		((SpriteRenderer)this.gameSoundBtn.renderer).setParam((byte) 4, new short[]{0});
    	        	} else {
    	        		((SpriteRenderer)this.gameSoundBtn.renderer).setParam((byte) 4, new short[]{1});
    	        	} 
    			}
    			break;
    		}
    		case 32 : { //帮助
    			FormManager.open(null, "help");
    			break;
    		}
    		case 33 : { //返回主面板
    			// Back to the main panel switches to "select" and clears the game state.
    			FormManager.switchTo(null, "select", true, new Object[0]);
    			FishingScene.clearGameState();
    			break;
    		}
    		default:
    			break;
    		}
    		
    		break;
    	} 
    	
    	case 11: { //等级不足提示
    		switch (b) {
			case 46 : {
				FormManager.close(11);
				break;
			}
			default:
				break;
    		}
    		break;
		}
    		
		case 10: { //岛屿解锁场景
			// The island table is reloaded before any code is handled, so the purchase below
			// updates the saved copy.
			if(Storage.hasObject("isSceneUnlockArr")) {
				sceneUnlockArr = (int[])Storage.getObject("isSceneUnlockArr");
			}
    		switch (b) {
			case 44 : {
				//读取游戏金币
                if(Storage.hasInt("fishGold")) {
                	fishGold = Storage.getInt("fishGold");
                }
                // For example, buying island 3 needs 10000 gold; with 12000 the player keeps 2000,
                // and the gold and table are saved before the map refreshes.
                if (fishGold >= islandUnlockCost[selectedIsland]) {//玩家满足开启该岛屿的游戏金币
                	if (Sound.enabled) {
                		Sound.play("unlock.mp3");
                	}
                	fishGold = fishGold - islandUnlockCost[selectedIsland] ;
                	
                	Storage.putInt("fishGold", fishGold);
                	
                    sceneUnlockArr[selectedIsland] = 1;
                    Storage.putObject("isSceneUnlockArr", sceneUnlockArr);
                    // When the map form is loaded, the table is reread and the four island buttons
                    // are set to their new unlock frames.
                    if(this.mapForm != null) {
                    	if(!Storage.hasObject("isSceneUnlockArr")) {
                        	sceneUnlockArr = new int[5];
                            for(int i = 0 ; i < 4 ; i++) {
                            	sceneUnlockArr[i] = 0 ;
                            }
                            Storage.putObject("isSceneUnlockArr", sceneUnlockArr);
                        } else { //已保存过岛屿表
                        	sceneUnlockArr = (int[])Storage.getObject("isSceneUnlockArr");
                        }
                        ((SpriteRenderer)this.mapForm.find("selectback").renderer).setParam((byte) 4, new short[]{0}) ;
						
                        ((SpriteRenderer)this.mapForm.find("maldives").renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[1]}) ;
                        ((SpriteRenderer)this.mapForm.find("reef").renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[2]}) ;
                        ((SpriteRenderer)this.mapForm.find("coralsea").renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[3]}) ;
                        ((SpriteRenderer)this.mapForm.find("bermuda").renderer).setParam((byte) 4, new short[]{(short)sceneUnlockArr[4]}) ;
                    }
                    FormManager.close(10);
                }else{//没有足够游戏金币
                	// On failure the unlock form closes first and "notenoughbox" opens after it.
                	FormManager.close(10);
                	FormManager.open(null, "notenoughbox");
                }
				break;
			}
			case 45 : {
				FormManager.close(10);
				break;
			}
			default:
				break;
    		}
    		break;
		}
		
    	case 17: { //地图场景
    		// Every map action reloads the island table and the level. A player with no saved
    		// level starts at 1, which is saved.
    		if(Storage.hasObject("isSceneUnlockArr")) {
            	sceneUnlockArr = (int[])Storage.getObject("isSceneUnlockArr");
    		} 
    		//设置等级
            if(Storage.hasInt("roleLevel")) {
            	roleLevel = Storage.getInt("roleLevel"); //获得玩家当前等级
            } else { //未玩过游戏
            	roleLevel = 1 ;
            	Storage.putInt("roleLevel", roleLevel);
            }
    		switch (b) {
			case 58 : { //进入岛屿A
				// The first island needs no check. With its button bound, openScene plays a press
				// animation; otherwise the game form opens at once.
				selectedIsland = 0 ;
				if (this.missouriBtn != null ) {
	    			openScene(missouriBtn, "gameform");
	    		} else {
	    			// Fallback without an animation: switches straight to the game form, built
	    			// through createElement's "GameForm" case, and starts the game.
	    			FormManager.switchTo("GameForm", "gameform", true, new Object[0]);
	    			FishingScene.startGame();
	    		}
				break;
			}
			case 59 : { //岛屿B
				selectedIsland = 1 ;
				
					// A locked island opens either the level notice or the purchase form. An
					// unlocked one opens the game just like the first island.
					if (sceneUnlockArr[1] == 0) { //岛屿B未解锁
						// levelUpTo holds 0, 5, 12, 25 and 35. For example, island 2 at level 10
						// shows "levelneedbox", and at level 12 or above it shows
						// "islandunclockbox".
						if (roleLevel < levelUpTo[selectedIsland]) { //如果未达到解锁此岛屿所需等级
							//提示弹窗
        					FormManager.open(null, "levelneedbox");
        				} else {//已达到解锁此岛屿所需等级
        					FormManager.open(null, "islandunclockbox");
        				}
    				} else { //岛屿B已解锁
    					if (this.maldivesBtn != null ) {
    		    			openScene(maldivesBtn, "gameform");
    		    		} else {
    		    			FormManager.switchTo("GameForm", "gameform", true, new Object[0]);
    		    			FishingScene.startGame();
    		    		}
    				}
				break;
			}
			case 60 : { //岛屿C
				selectedIsland = 2 ;
				
					if (sceneUnlockArr[2] == 0) { //岛屿C未解锁
						if (roleLevel < levelUpTo[selectedIsland]) { //如果未达到解锁此岛屿所需等级
							//提示弹窗
        					FormManager.open(null, "levelneedbox");
        				} else {//已达到解锁此岛屿所需等级
        					FormManager.open(null, "islandunclockbox");
        				}
    				} else { //岛屿C已解锁
    					if (this.reefBtn != null ) {
    		    			openScene(reefBtn, "gameform");
    		    		} else {
    		    			FormManager.switchTo("GameForm", "gameform", true, new Object[0]);
    		    			FishingScene.startGame();
    		    		}
    				}
				
				
				break;
			}
			case 61 : { //岛屿D
				selectedIsland = 3 ;
				
					if (sceneUnlockArr[3] == 0) { //岛屿D未解锁
						if (roleLevel < levelUpTo[selectedIsland]) { //如果未达到解锁此岛屿所需等级
							//提示弹窗
        					FormManager.open(null, "levelneedbox");
        				} else {//已达到解锁此岛屿所需等级
        					FormManager.open(null, "islandunclockbox");
        				}
    				} else { //岛屿D已解锁
    					if (this.coralseaBtn != null ) {
    		    			openScene(coralseaBtn, "gameform");
    		    		} else {
    		    			FormManager.switchTo("GameForm", "gameform", true, new Object[0]);
    		    			FishingScene.startGame();
    		    		}
    				}
				break;
			}
			case 62 : { //岛屿E
				selectedIsland = 4 ;
				
					if (sceneUnlockArr[4] == 0) { //岛屿E未解锁
						if (roleLevel < levelUpTo[selectedIsland]) { //如果未达到解锁此岛屿所需等级
							//提示弹窗
        					FormManager.open(null, "levelneedbox");
        				} else {//已达到解锁此岛屿所需等级
        					FormManager.open(null, "islandunclockbox");
        				}
    				} else { //岛屿E已解锁
    					if (this.bermudaBtn != null ) {
    		    			openScene(bermudaBtn, "gameform");
    		    		} else {
    		    			FormManager.switchTo("GameForm", "gameform", true, new Object[0]);
    		    			FishingScene.startGame();
    		    		}
    				}
				break;
			}
			case 63 : { //离开地图
				// Saves before leaving the map. With the map form loaded, the back button slides
				// away and a MapBackListener follows; otherwise the view switches to "main" at
				// once.
				Storage.save();
				if (this.mapForm != null) {
                	if (this.mapForm != null) {
                		MoveTween.to(this.selectBack, this.selectBack.x - 200.0f, this.selectBack.y, 0.5f).setListener(new MapBackListener(this));
    				}
    			} else {
    				FormManager.switchTo(null, "main", false, new Object[0]);
    			}
				
				break;
			}
			default:
				break;
    		}
    		break;
    	}
    	
    	case 1: {
    		switch (b) {
    		case 14: { //领取每日奖励金币
    			// Claiming the daily reward adds the gold for the current state, capped at the
    			// fifth entry. For example, state 1 adds 1000 and state 6 adds 3000.
    			goldGetType = 0 ;
            	if(Storage.hasInt("fishGold")) { //玩家游戏金币
                	fishGold = Storage.getInt("fishGold");

                }
            	if(Storage.hasInt("dayRewardJudgeState")) { //每日奖励状态
                	dayRewardState = Storage.getInt("dayRewardJudgeState");

                }
            	if(dayRewardState >= 4) {
            		fishGold += dayRewardGold[4] ;
            	} else {
            		fishGold += dayRewardGold[dayRewardState] ;
            	}
            	Storage.putInt("fishGold", fishGold);
            	FormManager.close(1);
            	// The gold-received form then opens and shows the same amount, because goldGetType
            	// is 0.
            	FormManager.open(null, "goldgetbox");
    			break;
    		}
    		case 13: {//关闭每日奖励
            	FormManager.close(1);
    			break;
    		}
    		default:
    			break;
    		}
    		break;
    	}

    	case 2: { //退出场景
    		switch (b) {
    		case 15: {
    			// Cancel resumes the music paused when the exit form loaded, then slides the
    			// dialog left 800 toward ExitDialogListener, or closes form 2 if the dialog was
    			// never bound.
    			Sound.resumeMusic();
    			if (this.exitDialog != null) {
    				if (this.exitDialog != null) {
    					MoveTween.to(this.exitDialog, this.exitDialog.x - 800.0f, this.exitDialog.y, 0.5f).setListener(new ExitDialogListener(this));
    				}
    			} else {
    				FormManager.close(2);
    			}
    			break;
    		}
    		default:
    			break;
    		}
    		break;
    	}

    	case 6: { //领取奖励场景
    		switch (b) {
    		case 35: {
    			// Opens the store page, then stops the gift offer for good by saving rewardShow as
    			// false and hiding the start-screen gift button.
    			Links.open("market://details?id=com.example.app");
    			rewardShow = false;
    			Storage.putBoolean("rewardShow", rewardShow);
    			if (this.giftBtn != null) {
    				this.giftBtn.setVisible(false);
    			}
    			break;
    		}
    		case 36: {
    			FormManager.close(6);
    			break;
    		}
    		default:
    			break;
    		}
    		break;
    	}

    	case 15: {
    		switch (b) {
    		case 57: {
    			// Closes three forms at once (15, 14 and 8) and resumes play.
    			FormManager.close(15);
    			FormManager.close(14);
    			FormManager.close(8);
    			FishingScene.gameStarted = true;
    			break;
    		}
    		default:
    			break;
    		}
    		break;
    	}
    	
    	// Game form: the cannon table is reloaded, or created with only cannon 0 unlocked, before
    	// each button is handled.
    	case 4: {//游戏界面
    		//读取炮管解锁状态
        	if(!Storage.hasObject("isCannonUnlockArr")) {
        		cannonUnlockArr = new int[4];
                for(int i = 0 ; i < 4 ; i++) {
                	cannonUnlockArr[i] = 0 ;
                }
                cannonUnlockArr[0] = 1;
                Storage.putObject("isCannonUnlockArr", cannonUnlockArr);
            } else { //已保存过炮台表
            	cannonUnlockArr = (int[])Storage.getObject("isCannonUnlockArr");
            }
    		
    		switch (b) {
			case 23: 
            {
                // Cannon switching and spin changes are ignored while the laser is charging.
                if (!FishingScene.laserCharging) {
                    selectedGun = 2;
                    // A locked cannon stops play and opens the cannon box. selectedGun is set
                    // first, because the box and the unlock form read it.
                    if (cannonUnlockArr[2] == 0) {
                    	FishingScene.gameStarted = false;
                        FormManager.open(null, "gunbox");
                    }
                    else {
                        FishingScene.pendingText = Cannon.CANNON_NAMES[2];
                        FishingScene.setCannon(Cannon.CANNON_NAMES[2], 2);
                    }
                    break;
                }
                break;
            }
			case 22: 
            {
                if (!FishingScene.laserCharging) {
                    selectedGun = 3;
                    if (cannonUnlockArr[3] == 0) {
                    	FishingScene.gameStarted = false; 
                        FormManager.open(null, "gunbox");
                    }
                	else {
                        FishingScene.pendingText = Cannon.CANNON_NAMES[3];
                        FishingScene.setCannon(Cannon.CANNON_NAMES[3], 3);
                    }
                    break;
                }
                break;
            }
			case 21: 
            {
                if (!FishingScene.laserCharging) {
                    selectedGun = 1;
                    if (cannonUnlockArr[1] == 0) {//未解锁该枪
                    	FishingScene.gameStarted = false;
                        FormManager.open(null, "gunbox");
                    }
                    else {
                        FishingScene.pendingText = Cannon.CANNON_NAMES[1];
                        FishingScene.setCannon(Cannon.CANNON_NAMES[1], 1);
                    }
                    break;
                }
                break;
            }
			case 20: 
            {
                // Cannon 0 is selected with no unlock check, because the default table always
                // unlocks it.
                if (!FishingScene.laserCharging) {
                    selectedGun = 0;
                    FishingScene.pendingText = Cannon.CANNON_NAMES[0];
                    FishingScene.setCannon(Cannon.CANNON_NAMES[0], 0);
                    break;
                }
                break;
            }
			// Codes 29 and 28 step down and up, also only while the laser is not charging.
			case 29: {
				if (!FishingScene.laserCharging) {
					FishingScene.spinDown();
				}
				break;
			}
			case 28: {
				if (!FishingScene.laserCharging) {
					FishingScene.spinUp();
				}
				break;
			}
			case 26: {
				// Pause saves first, shows an ad when game flag 16 is set, then opens the pause
				// form, whose load stops play.
				Storage.save();
            	if(GameState.hasFlag(16)) {
            		HualeAndroidAd.$this.showAd(true, (byte) 2, (byte) 1);
            	}
				FormManager.open(null, "pause");
				break;
			}
			case 25: //点击领取礼券，进行跳转
            {
            	// The persisted flag is reread; play stops only if the gift box actually opens.
            	if(Storage.hasBoolean("rewardShow")) {
            		rewardShow = Storage.getBoolean("rewardShow");
            	}
            	if(rewardShow) {
            		FishingScene.gameStarted = false;
            		FormManager.open(null, "giftbox");
            	}
            	
            	break;
            }
			case 24 : //隐藏阵型按钮并扣除150金币
            {
            	// The formation button hides and the timers restart every time. The 150 gold is
            	// taken only when at least 150 is held, and in that case the label and Storage are
            	// updated.
            	if(gameFormation != null) {
            		gameFormation.setVisible(false);    
            	}
                
            	FishingScene.restartTimers();
            	if(Storage.hasInt("fishGold")) { //玩家游戏金币
                	fishGold = Storage.getInt("fishGold");

                }
            	if(fishGold >= 150) {
            		fishGold -= 150 ;
            		
                	((TextTexture)this.totalGoldLabel.renderer).setText(String.valueOf(fishGold));
                	
                	Storage.putInt("fishGold", fishGold);
            	}
                
            }
            
                // Ends the code 24 branch, which has no break of its own inside the block.
                break;
			default:
				break;
    		}
    		break;
    	
    	}
    	default:
    		// Forms with no case here are reported with true.
    		return true;
    	}
    	
    	// Forms handled above end here and report false.
    	return false;
    }
    
    //公有函数结束
    
    //私有函数开始(private)
    
    private void openScene(final UiElement button, final String sceneName) {
    	// The button and target scene are kept on the instance, because the SceneButtonListener is
    	// given only this controller.
    	this.currentButton = button;
        this.currentSceneName = sceneName;
        this.currentButton.setAlpha(1.0f);
        // Resets the button to full opacity at its current position before scaling.
        this.currentButton.setPosition(this.currentButton.x, this.currentButton.y);
        this.currentButton.setScale(this.currentButton.width * 0.5f, this.currentButton.height * 0.5f, 1.0f, 1.0f);
        // Shrinks the button to 0.86 of its size over 0.1 s; a SceneButtonListener built with this
        // controller is attached to the tween.
        ScaleTween.to(this.currentButton, 0.86f, 0.86f, 0.1f).setListener(new SceneButtonListener(this));
    }

    /**
     * Binds gameRoot to the game form and rebuilds both label vectors. The falling labels are
     * moved down 200 and then tweened back to their places over 0.5 s.
     */
    private void collectLabels(final UiElement gameForm) {
        gameRoot = gameForm;
        if (gameRoot == null) {
            return;
        }
        // The vectors are cleared rather than replaced, so the same shared instances are reused on
        // each load.
        if (SceneController.panelLabels == null) {
        	SceneController.panelLabels = new Vector();
        }
        else {
        	SceneController.panelLabels.clear();
        }
        for (int i = 0; i < this.panelNames.length; ++i) {
        	SceneController.panelLabels.addElement(gameRoot.find(this.panelNames[i]));
        }
        if (SceneController.fallingLabels == null) {
        	SceneController.fallingLabels = new Vector();
        }
        else {
        	SceneController.fallingLabels.clear();
        }
        for (int j = 0; j < this.fallingNames.length; ++j) {
        	SceneController.fallingLabels.addElement(gameRoot.find(this.fallingNames[j]));
        }
        // Both vectors are fully filled before any element is moved.
        final int size = SceneController.fallingLabels.size();
        for (int k = 0; k < size; ++k) {
            final UiElement obj = (UiElement)SceneController.fallingLabels.elementAt(k);
            // A missing element returns at once, so it and every element after it in fallingNames
            // keep their positions.
            if (obj == null) {
                return;
            }
            obj.setPosition(obj.x, obj.y + 200.0f);
            MoveTween.to(obj, obj.x, obj.y - 200.0f, 0.5f);
        }
    }
    
    //私有函数结束

	UiElement currentButton;
    
    /**
     * Read together with currentButton and set only by openScene.
     */
    String currentSceneName;
    
    //设置音效开关
    private static void toggleSound(final UiElement controlBoard) {
        
        // Sound and music always flip together, and the board's "gamesound" frame shows the new
        // state (0 on, 1 off). With a null board nothing changes, including the sound state.
        if (null != controlBoard) {
        	//如果点击前音效开启状态，则关闭
            if (Sound.enabled) {
            	((SpriteRenderer)controlBoard.find("gamesound").renderer).setParam((byte) 4, new short[]{1});
                Sound.setSoundEnabled(false);
                Sound.setMusicEnabled(false);
            }
            else {//否则开启音效
            	((SpriteRenderer)controlBoard.find("gamesound").renderer).setParam((byte) 4, new short[]{0});
                Sound.setSoundEnabled(true);
                Sound.setMusicEnabled(true);
            }
        }
    }

}
