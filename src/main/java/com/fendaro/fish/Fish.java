package com.fendaro.fish;

import android.graphics.Paint;
import android.graphics.Point;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fendaro.game.ui.LevelBar;
import com.velvonix.FishingMania.DeviceConfig;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.tween.FadeTween;
import com.zalrovex.lib.tween.MoveTween;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.Sound;

import java.util.Vector;

/**
 * Suppresses warnings from the raw Vector lists.
 */
@SuppressWarnings("unchecked")
public final class Fish extends UiElement
{
    protected static Frame mResource;

    /** The fish index into frameNames */
    public int index = 0;

    protected byte phase = 0;

    private static Paint fillPaint = new Paint();
    private static Paint strokePaint = new Paint();
    public static int lastQueueId = 0;

    /**
     * List of fishes following a leader
     */
    private static Vector followers = new Vector();

    /**
     * status of the fish is stuck
     */
    public boolean stuck = false;

    /**
     * The fish speed
     */
    private double speed = 1d;

    /**
     * The fish heading in RADIANS
     */
    private double heading = 0d;

    /**
     * The fish current velocity on the x axis (speed * cos(heading))
     */
    private double vx = 1d;

    /**
     * The fish current velocity on the y axis (speed * sin(heading))
     */
    private double vy = 1d;

    /**
     * Flag to indicate whether the fish is idle or not
     */
    private boolean idle = true;

    /**
     * The current swim angle
     */
    public double angle = 0d;

    /**
     * Ticks current counter
     */
    public int ticks = 0;

    /**
     * A link to the fish leader (schooling behaviour)
     */
    private Fish leader = null;

    /**
     * The fish current state
     */
    private String state = "";

    /** The base swim speed */
    private double baseSpeed = 0d;

    /** Fish Kind */
    private int kind = 0;

    /** The number to show when caught */
    public static int reward;

    /** whether the fish follows a path **/
    private boolean followingPath = false;
    /**
     * Heading change added each tick while swimming freely, in radians; zero after a one-off turn.
     */
    private double turnOffset = 0.0d;
    // turn rate range (in radians per tick)
    private double maxTurnRate = 0.06d;
    private double minTurnRate = 0.01d;
    // fish defence odds
    private float defenceOdds = 0.5f;
    // Power
    private int power = 0;
    /**
     * Current step in the route lists.
     */
    private int pathIndex = 0;
    /**
     * Ticks spent on the current straight run.
     */
    private int pathTick = 0;
    private Point lastHitPoint = null;
    // if the fish is killed or startled
    private boolean killed = true;
    // leader management
    private boolean isLeader = false;
    // Fish configuration
    private JSONObject config = null;
    // reward label
    private NumberLabel label;
    // score popup
    private ScoreSprite popup;
    // reward
    private int price;
    // coins flying to the gold pile
    private static Vector coins = new Vector();
    // dead effect on the screen
    public static Vector deadEffects = new Vector();
    // popup effect on the screen
    private static Vector popups = new Vector();
    // level up effect
    public LevelUpEffect levelUpEffect;
    // bonus effect
    public BonusBanner bonusEffect;

    private static Vector levelUpEffects = new Vector();
    private static Vector bonusEffects = new Vector();
    // coin sprite
    private Coin coin;

    // result of the last catch roll
    private static boolean hitRoll = false;
    
    /**
     * Route lists shared by all Fish; entries are Double, with turns in radians.
     */
    private static Vector followingPathLengthList = new Vector();
    private static Vector followingPathTurnList = new Vector();


    private String[] frameNames =
    { "fish001", "fish002", "fish003", "fish004", "fish005", "fish006", "fish007",
            "fish008", "fish009", "fish010", "fish011", "fish012", "fish013", "fish014",
            "fish015", "fish016", "fish017", "fish018", "fish019", "fish020", "fish021",
            "fish022", "fish023" };

    /**
     * index must be 0 to 22 to select from frameNames. The size comes from the first animation
     * frame; if that fails, the trace is printed and width and height keep their earlier values.
     */
    public Fish(float x, float y, int index)
    {
        super(null);
        this.index = index;
        setDrawable(DrawableFactory.createAnimation(frameNames[index], 0));
        try
        {
            // mResource is static, so it holds the frame of the most recently built fish.
            mResource = ((SpriteRenderer) renderer).animation.getFrame(0, false);
            width = mResource.getWidth();
            height = mResource.getHeight();
            setSize(mResource.getWidth(), mResource.getHeight());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.x = x;
        this.y = y;
    }

    /** 四个参数
     * speed   鱼游动的最快速度
     * speed1  鱼游动最慢速度
     * ticks   鱼的游动活动时间
     * chance  鱼转身的概率
     */
    private void startSwim(double speed, double speed1, int ticks,double chance)
    {
        // Followers do not roll their own swim; they take speed, heading and ticks from the
        // leader.
        if (leader != null)
        {
            this.idle = false;
            this.copyStateFrom(this.leader);
        }
        else
        {
            if (followingPath)
            {
                setSpeed(MathUtil.randomDouble(speed, speed1));
            }
            else
            {
                // 设置鱼的当前速度
                setSpeed(MathUtil.randomDouble(speed, speed1));

                // random rotation
                int dir = MathUtil.chance(0.5) ? 1 : -1;

                // 设置鱼的转身幅度
                this.turnOffset = MathUtil.randomDouble(this.maxTurnRate,
                        this.minTurnRate)
                        * dir;

                // 是否转身
                if (MathUtil.chance(chance))
                {
                    // set heading
                    this.setHeading(this.heading + this.turnOffset);

                    // reset offset
                    this.turnOffset = 0d;
                }
            }

            // A zero or negative ticks picks a random count from randomDouble(20, 10), truncated
            // to int.
            this.ticks = (int) (ticks > 0 ? ticks : MathUtil.randomDouble(20,
                    10d));
        }
    }

    /**
     * Kills every live fish whose centre lies inside a rectangle chosen by angle. For negative
     * angles the rectangle is anchored to the cannon and widened by size (140) above -20 or by
     * step (70) below it. Otherwise it starts at x, y and is widened by size on the left below 20.
     * These hits are fatal, so the net power of 100 plays no part.
     */
    public static void hitWithLaser(UiElement shape, double angle, float x, float y)
    {
        // 鱼退敷相关参数
        int step = 70;
        int size = 140;

        for (int i = 0; i < FishingScene.fishes.size(); i++)
        {
            Fish item = (Fish) FishingScene.fishes.elementAt(i);
            // Hit tests here use the fish centre, not its whole box.
            Point pos = new Point((int) (item.getCenterX()), (int) (item.getCenterY()));

            if (angle < 0d)
            {
                if (angle > -20d)
                {
                    // Comparing state by reference works because every assignment to state in this
                    // class uses a string literal, and literals are interned.
                    if (item.state != "die" && containsPoint(pos.x, pos.y, (shape.x - size),
                            (FishingScene.cannon.y + FishingScene.cannon.height / 2) - Math.abs((int) (shape.height * Math.cos(angle))),
                            Math.abs((int) (shape.height * Math.sin(angle))) + 2 * size, shape.height))
                    {
                        item.handleHit(100, pos, true);
                    }
                }
                else
                {
                    if (item.state != "die" && containsPoint(pos.x, pos.y, (shape.x - step),
                            (FishingScene.cannon.y + FishingScene.cannon.height / 2) - Math.abs((int) (shape.height * Math.cos(angle))),
                            Math.abs((int) (shape.height * Math.sin(angle))) + step, shape.height))
                    {
                        item.handleHit(100, pos, true);
                    }
                }
            }
            else if (angle < 20d)
            {
                if (item.state != "die" && containsPoint(pos.x, pos.y, x - size, y,
                        Math.abs((int) (shape.height * Math.sin(angle))) + size,
                        Math.abs((int) (shape.height * Math.cos(angle)))))
                {
                    item.handleHit(100, pos, true);
                }
            }
            else
            {
                if (item.state != "die" && containsPoint(pos.x, pos.y, x, y,
                        Math.abs((int) (shape.height * Math.sin(angle))), Math.abs((int) (shape.height * Math
                                .cos(angle)))))
                {
                    item.handleHit(100, pos, true);
                }
            }
        }
    }

    public static void hitTarget(UiElement target, int netPower)
    {
        for (int i = 0; i < FishingScene.fishes.size(); i++)
        {
            Fish f = (Fish) FishingScene.fishes.elementAt(i);
            Point p = new Point((int) f.getCenterX(), (int) f.getCenterY());

            // Math.cos(0) is 1, so the rectangle is just the target bounds. These hits are not
            // fatal and go through the catch roll with the given net power.
            if (f.state != "die" && containsPoint(p.x, p.y, (float) (target.x * Math.cos(0)),
                    (float) (target.y * Math.cos(0)), target.width, target.height))
                f.handleHit(netPower, p, false);
        }
    }

    public static boolean containsPoint(int x, int y, float left, float top, float width, float height)
    {
        // Edges count as inside.
        if (x < left || x > left + width || y < top || y > top + height)
        {
            return false;
        }
        return true;
    }

    private boolean handleHit(int netPower, Point hit, boolean fatal)
    {
        boolean flag = false;
        lastHitPoint = hit;
        killed = fatal;

        // Fatal hits and any negative net power kill the fish without a roll. killed is overwritten
        // on every hit.
        if (this.killed)
        {
            this.state = "die";
            flag = true;
        }
        else if (netPower < 0)
        {
            this.state = "die";
            flag = true;
        }
        else
        {
            // if hit by a bullet - calculate catch odds
            float diff = Math.abs(netPower - power);
            // Catch chance falls with the fish power and with how far the net power is from it.
            // Example: power 20 and net power 30 give diff 10 and bonus (88 - 20 - 10) / 100 = 0.58.
            float bonus = (88-power-diff) / 100f;
            if (MathUtil.chance(bonus))
            {
                // apply defense odds - unlock a new catch chance
                float odds = this.defenceOdds - netPower / 400f;
                if (!MathUtil.chance(odds < 0 ? 1f : odds))
                {
                    this.state = "die";
                    flag = true;
                }
                else
                {
                    this.state = "move";
                }
            }
        }
        return flag;
    }

    public static boolean tryCatch(Bullet bullet)
    {
        // The bullet centre uses half width and height via >> 1; for example x 100 and width 31
        // give 115.
        Point pos = new Point((int) bullet.x + (bullet.width >> 1), (int) bullet.y + (bullet.height >> 1));

        if (FishingScene.fishes != null)
        {
            for (int i = 0; i < FishingScene.fishes.size(); i++)
            {
                Fish f = (Fish) FishingScene.fishes.elementAt(i);

                // Only the first live fish whose box holds the bullet centre is tested. The method
                // returns true for it whether or not the roll succeeds, so one bullet never
                // reaches a second fish. This test uses the box from x and y, unlike the
                // centre-point tests in hitWithLaser and hitTarget.
                if (containsPoint(pos.x, pos.y, f.x, f.y, f.width, f.height) && f.state != "die")
                {
                    // One uniform draw in [0, 1) is compared with a threshold set by bullet type
                    // and Bullet.level. Type 0 never hits at levels 0 and 1, then rises from 0.06
                    // to 0.10 over levels 2 to 6. Over levels 0 to 6, type 1 runs from 0.07 to
                    // 0.13, type 2 from 0.10 to 0.16, and type 3 from 0.20 to 0.50 in steps of
                    // 0.05. A type or level outside these ranges leaves hitRoll as the previous
                    // call set it, because it is static.
                    double odds = Math.random();
                    if (bullet.type == 0)
                    {
                        //鱼不同渔网不同级别捕获概率
                        //低级渔网
                        if (Bullet.level == 0 || Bullet.level == 1)
                        {

                            hitRoll = false;
                        }
                        //中级渔网
                        else if (Bullet.level == 2)
                        {
                            if (odds <= 0.06)
                            {

                                hitRoll = true;
                            }
                            else
                            {
                                hitRoll = false;
                            }
                        } //三级渔网
                        else if (Bullet.level == 3)
                        {
                            if (odds <= 0.07)
                            {

                                hitRoll = true;
                            }
                            else
                            {
                                hitRoll = false;
                            }
                        } // 四级渔网
                        else if (Bullet.level == 4)
                        {
                            if (odds <= 0.08)
                            {
                                hitRoll = true;
                            }
                            else
                            {
                                hitRoll = false;
                            }
                        } //五级渔网
                        else if (Bullet.level == 5)
                        {
                            if (odds <= 0.09)
                            {
                                hitRoll = true;
                            }
                            else
                            {
                                hitRoll = false;
                            }
                        } //高级渔网
                        else if (Bullet.level == 6)
                        {
                            if (odds <= 0.1)
                            {
                                hitRoll = true;
                            }
                            else
                            {
                                hitRoll = false;
                            }
                        }
                    }
                    else if (bullet.type == 1)
                    {
                        if (Bullet.level == 0)
                        {
                            if (odds <= 0.07)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 1)
                        {
                            if (odds <= 0.08)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 2)
                        {
                            if (odds <= 0.09)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 3)
                        {
                            if (odds <= 0.1)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 4)
                        {
                            if (odds <= 0.11)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        } //高级渔网5
                        else if (Bullet.level == 5)
                        {
                            if (odds <= 0.12)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        } //高级渔网6
                        else if (Bullet.level == 6)
                        {
                            if (odds <= 0.13)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                    }
                    else if (bullet.type == 2)
                    {
                        if (Bullet.level == 0)
                        {
                            if (odds <= 0.1)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 1)
                        {
                            if (odds <= 0.11)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 2)
                        {
                            if (odds <= 0.12)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 3)
                        {
                            if (odds <= 0.13)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 4)
                        {
                            if (odds <= 0.14)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        } //高级渔网5
                        else if (Bullet.level == 5)
                        {
                            if (odds <= 0.15)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        } //高级渔网6
                        else if (Bullet.level == 6)
                        {
                            if (odds <= 0.16)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                    }
                    else if (bullet.type == 3)
                    {
                        if (Bullet.level == 0)
                        {
                            if (odds <= 0.2)
                            {
                                hitRoll = true;
                            }
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 1)
                        {
                            if (odds <= 0.25)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 2)
                        {
                            if (odds <= 0.3)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 3)
                        {
                            if (odds <= 0.35)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                        else if (Bullet.level == 4)
                        {
                            if (odds <= 0.4)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        } //高级渔网5
                        else if (Bullet.level == 5)
                        {
                            if (odds <= 0.45)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        } //高级渔网6
                        else if (Bullet.level == 6)
                        {
                            if (odds <= 0.5)
                                hitRoll = true;
                            else
                                hitRoll = false;
                        }
                    }
                    // A successful roll still has to pass the fish defence; after a failed roll
                    // the state stays unchanged.
                    if (hitRoll)
                    {
                        // apply defense odds - unlock a new catch chance
                        double def = f.defenceOdds;
                        // Winning the defence roll lets the fish survive and sets it moving;
                        // losing it kills the fish.
                        if (!MathUtil.chance(def < 0 ? 1 : def))
                        {
                            f.state = "die";
                            return true;
                        }
                        f.state = "move";
                    }
                    return true;
                }
            }
        }



        return false;
    }

    /**
     * Sets the heading
     * 
     * @param inHeading
     *            The heading in RADIANS
     */
    private void setHeading(double inHeading)
    {
        this.heading = inHeading;
        // vx and vy are recomputed on every heading change; speed 2 at heading PI/2 gives vx near
        // 0 and vy 2. angle is kept in degrees for drawing.
        this.vx = this.speed * (Math.cos(this.heading));
        this.vy = this.speed * (Math.sin(this.heading));
        this.angle = MathUtil.toDegrees(this.heading);
    }

    /**
     * Sets the speed
     * 
     * @param inSpeed
     *            The new speed
     */
    private void setSpeed(double inSpeed)
    {
        this.speed = inSpeed;
        // Reapplying the heading refreshes vx and vy with the new speed.
        this.setHeading(this.heading);
    }

    /**
     * Copies the state from another fish
     * 
     * @param inFish
     *            The other fish to copy the state from
     */
    private void copyStateFrom(Fish inFish)
    {
        if (inFish != null)
        {
            this.heading = inFish.heading;
            this.speed = inFish.speed;
            this.vx = inFish.vx;
            this.vy = inFish.vy;

            if (this.angle != inFish.angle)
            {
                this.angle = inFish.angle;
            }

            // Copying ticks too makes a follower finish its swim on the same tick as its leader.
            this.ticks = inFish.ticks;
        }
    }

    /**
     * Makes all the fishes swim away fast
     */
    public static void swimAllAway()
    {
        for (int i = 0; i < FishingScene.fishes.size(); i++)
        {
            if (FishingScene.fishes.elementAt(i) != null)
            {
                Fish fish = (Fish) FishingScene.fishes.elementAt(i);
                // The large tick count keeps the fast swim from ending before 999999 ticks.
                // Example: baseSpeed 3 gives bounds 39 and 6. The int cast drops the fraction of
                // baseSpeed in the second bound.
                fish.startSwim(fish.baseSpeed * 13, 2 * ((int) fish.baseSpeed), 999999,
                        1d);
            }
        }
    }

    /**
     * Swims away
     */
    private void swimAway()
    {
        this.idle = false;
        // Speed is rolled between 0.8 and 1.2 times baseSpeed (2.4 to 3.6 for baseSpeed 3), with a
        // 0.6 chance of an immediate one-off turn.
        this.startSwim(this.baseSpeed * 1.2, baseSpeed * 0.8, 0, 0.6);
    }

    /**
     * Moves the fish respecting the current speed limit
     */
    private void move()
    {
        // Fish outside the screen plus a margin (120 px on the sides, 100 above, 200 below) are
        // reset and leave the scene. Spawn points in init stay within these margins (x from -100
        // to width + 100, y from -90 to height + 90), so a new fish is not reset on its first
        // move.
        if (this.x < -120 || this.x > com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH + 120
                || this.y < -100 || this.y > com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT
                        + 200)
            this.reset();
        else
        {
            // here is how schooling will work - if this fish has a leader, just
            // copy its values and the fish will follow
            if (this.leader != null)
            {
                this.idle = false;
                this.copyStateFrom(this.leader);
            }

            // Velocity is added once per draw call, so it is in pixels per tick.
            this.x = (float) (this.x + this.vx);
            this.y = (float) (this.y + this.vy);
        }
    }

    /**
     * Performs a single step in the "defence" state
     */
    private void stepDefence()
    {
        // Post-decrement: ticks 3 gives three moves, then the state returns to "move".
        if (ticks-- > 0)
            this.move();
        else
            state = "move";
    }

    /**
     * Performs a single step in the "escape" state
     */
    private void stepEscape()
    {
        if (ticks-- > 0)
            this.move();
        else
            state = "move";
    }

    /**
     * Sets the fish travel path.
     * 
     * @param inSpeed
     *            The speed of the fish
     * @param inHeading
     *            The heading of the fish in RADIANS
     */
    public final void setPath(double inSpeed, double inHeading)
    {
        // set a flag to indicate the fish does follow a path
        this.followingPath = true;

        this.leader = null;
        this.setSpeed(inSpeed);

        // the class works with radians
        this.setHeading(inHeading);
        this.state = "move";
    }

    /**
     * Sets the fish travel route
     * 
     * @param inLengths
     *            The path lengths
     * @param inTurns
     *            The path turns
     */
    public final void setRoute(JSONArray inLengths, JSONArray inTurns)
    {
    	// These locals shadow the static lists. The finished vectors replace
    	// Fish.followingPathLengthList and Fish.followingPathTurnList at the end, so the route is
    	// shared by every fish and the last setRoute call wins.
    	Vector followingPathLengthList = new Vector();

        if (inLengths != null)
        {
            int cnt = 0;
            for (int i = 0; i < inLengths.size(); i++)
            {
                // A length entry means two things. When the turn at the same index is 0, it is a
                // tick count for a straight run. Otherwise it is a target heading in degrees,
                // stored in radians and compared with heading in draw. inTurns must be non-null
                // and at least as long as inLengths.
                int value = inLengths.getIntValue(i);
                if (inTurns.getIntValue(cnt++) == 0)
                    followingPathLengthList.addElement((double) value);
                else
                    // convert angle to radians
                    followingPathLengthList.addElement(MathUtil.toRadians(value));
            }
        }

        Vector followingPathTurnList = new Vector();

        if (inTurns != null)
        {
            for (int i = 0; i < inTurns.size(); i++)
                // convert angle to radians
                followingPathTurnList.addElement(MathUtil.toRadians(inTurns.getIntValue(i)));
        }

        Fish.followingPathLengthList = followingPathLengthList;
        Fish.followingPathTurnList = followingPathTurnList;
        this.pathIndex = 0;
    }

    /**
     * Attaches the fish to another fish
     * 
     * @param inFish
     *            The other fish to follow It is better to detach first
     */
    public final void attachTo(Fish inFish)
    {
        // attachTo(null) only clears the leader link.
        this.leader = inFish;

        if (this.leader != null)
        {
            this.idle = false;

            // add to the list of followers
            synchronized (this.leader)
            {
                Fish fish = this.leader;

                // followers is static, so all leaders share this one list.
                if (this.followers == null)
                    this.followers = new Vector();

                this.followers.addElement(this);

                // offset position, so that fishes don't cross each other
                this.x = (float) MathUtil.randomDouble(fish.x - 45, fish.x + 45);
                this.y = (float) MathUtil.randomDouble(fish.y - 40, fish.y + 40);
                this.copyStateFrom(this.leader);
            }

        }
    }

    /**
     * Configures the fish to be (or not to be) a leader fish
     * 
     * @param inLeader
     *            True if the fish should be used a leader, false otherwise The
     *            fish will detach all attched followers in any case - but at
     *            least removing all the links to attached followers
     */
    public final void setLeader(boolean inLeader)
    {
        this.isLeader = inLeader;

        if (this.followers != null)
        {
            // Followers are detached from their leader, then the list is emptied.
            for (int i = 0; i < this.followers.size(); i++)
                if (this.followers.elementAt(i) != null)
                    ((Fish) this.followers.elementAt(i)).attachTo(null);

            this.followers.clear();
        }

        if (this.isLeader)
            this.followers = new Vector();
    }

    /**
     * Sets up the fish of the given kind and adds it to the scene
     * 
     * @param index
     *            The fish kind
     */
    @Override
    public final void init(int index)
    {
        // config is fetched only on the first init; a later init with another kind keeps that
        // config.
        this.kind = index;
        // get fish cofig
        if (this.config == null)
            config = (JSONObject) FishConfig.getFish(kind);

        // Fields are read in order. A missing key reads as 0.
        try
        {
            // fish config populating
            this.maxTurnRate = this.config.getDoubleValue("maxRR");
            this.minTurnRate = this.config.getDoubleValue("minRR");
            this.defenceOdds = config.getFloatValue("defenceOdds");
            this.power = config.getIntValue("power");
            this.baseSpeed = config.getIntValue("speed");
            this.price = config.getIntValue("price");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        angle = 0d;

        idle = false;
        state = "move";

        if (state.equals("move"))
            this.swimAway();
        else if (state.equals("die"))
        {
            // a dead fish does not swim
        }
        else if (state.equals("defence"))
            this.startSwim(this.baseSpeed * 0.7, baseSpeed * 0.4, 0, MathUtil
                    .randomDouble(14, 0));
        else if (state.equals("escape"))
            this.startSwim(2 * ((int) this.baseSpeed), this.baseSpeed * 1.2, 0, 0.6);

        // pick start position
        int rand = MathUtil.randomInt(4, 0);
        // randomInt(4, 0) picks the spawn edge: 1 below the bottom, 2 at x = -100 on the left, 3
        // beyond the right edge, anything else above the top.
        switch (rand)
        {
            case 1:
                this.x = (float) MathUtil.randomDouble(-100,
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH + 100);
                this.y = (float) MathUtil.randomDouble(
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT + 90,
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT + 50);
                break;
            case 2:
                this.x = (float) MathUtil.randomDouble(-100, -100);
                this.y = (float) MathUtil.randomDouble(-90,
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT + 90);
                break;
            case 3:
                this.x = (float) MathUtil.randomDouble(
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH + 60,
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH + 100);
                this.y = (float) MathUtil.randomDouble(-90,
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT + 90);
                break;
            default:
                this.x = (float) MathUtil.randomDouble(-100,
                        com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH + 100);
                this.y = (float) MathUtil.randomDouble(-90, -50);
        }

        // calculate heading towards a random point around the middle of the screen
        MathUtil.angleBetween(x, y, MathUtil.randomDouble(
                com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH * 0.4,
                com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH * 0.6), MathUtil.randomDouble(
                com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT * 0.4,
                com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT * 0.6));
        // The heading aims at a random point in the middle 40 to 60 percent of the screen, so a
        // new fish heads across it.
        this.setHeading(MathUtil.angleBetween(x, y, MathUtil.randomDouble(
                com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH * 0.4,
                com.zalrovex.lib.GameSettings.CONF_SCREEN_WIDTH * 0.6), MathUtil.randomDouble(
                com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT * 0.4,
                com.zalrovex.lib.GameSettings.CONF_SCREEN_HEIGHT * 0.6)));

        // Locks the shared list; indexOf keeps the fish from being added twice when init runs
        // again.
        synchronized (FishingScene.fishes)
        {
            // append to the scene's fish list
            if (FishingScene.fishes.indexOf(this) < 0)
                FishingScene.fishes.addElement(this);
        }
    }

    /**
     * Resets the fish status and removes it from the scene
     */
    @Override
    public final void reset()
    {
        // mark as idle and drop the path
        this.idle = true;
        this.followingPath = false;
        
        // The route lists are shared, so resetting any fish clears the route of every
        // path-following fish, which then moves straight.
        Fish.followingPathLengthList.clear();
        Fish.followingPathTurnList.clear();

        // if the fish is a leader, remove all followers
        if (this.isLeader)
            this.setLeader(false);

        // remove the link to the leader
        this.leader = null;

        synchronized (FishingScene.fishes)
        {
            // remove from consideration
            if (FishingScene.fishes.indexOf(this) >= 0)
            {
                FishingScene.fishes.removeElement(this);

                if (this.leader != null)
                {
                    this.leader.idle = false;
                    this.leader.setVisible(false);
                }
            }
        }
        state = "move";
    }

    public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch canvas)
    {
        // Kinds 4, 8 and 10 are rotated with a 90 degree offset, the others with 180; both
        // negate angle.
        if (this.kind != 4 && this.kind != 8 && this.kind != 10)
            setRotation(width * 0.5f, height * 0.5f,-(float) (angle + 180));
        else
            setRotation(width * 0.5f, height * 0.5f, -(float) (angle + 90));
        super.draw(canvas);

        // states are only updated while the fish is not idle
        if (!this.idle)
        {
            // *********** NORMAL STATE ***********//
            if (state.equals("move"))
            {
                if (this.followingPath)
                {

                    if (this.followingPathTurnList.size() > 0
                            && this.followingPathLengthList.size() > 0)
                    {
                        // A zero turn means a straight run of dist ticks. Otherwise the fish turns
                        // by turn each tick until its heading is within one turn of dist, the
                        // target heading. The index wraps to 0 after the last step.
                        double turn = (Double) this.followingPathTurnList.elementAt(this.pathIndex);
                        double dist = (Double) this.followingPathLengthList.elementAt(this.pathIndex);

                        // no turn: move straight for the given distance
                        if (turn == 0d)
                        {
                            // increment distance counter
                            this.pathTick++;

                            // distance reached - increment path
                            if (this.pathTick > dist)
                            {
                                // switch to the next step, whose run counts from zero
                                this.pathTick = 0;
                                this.pathIndex = ((++this.pathIndex < this.followingPathLengthList
                                        .size()) ? this.pathIndex : 0);
                                turn = (Double) this.followingPathTurnList.elementAt(this.pathIndex);
                                dist = (Double) this.followingPathLengthList.elementAt(this.pathIndex);
                            }
                        }
                        // TODO - deal with fish heading on next / previous loops
                        // (i.e. 350 / 10)
                        else if (Math.abs(dist - this.heading) <= (turn < 0 ? -turn : turn))
                        {
                            // switch to the next step
                            this.pathIndex = ((++this.pathIndex < this.followingPathLengthList.size()) ? this.pathIndex
                                    : 0);
                            turn = (Double) this.followingPathTurnList.elementAt(this.pathIndex);
                            dist = (Double) this.followingPathLengthList.elementAt(this.pathIndex);
                        }

                        // next turn
                        if (turn != 0d)
                        {
                            // The step just reached applies its turn on this same tick.
                            this.setHeading(turn + this.heading);
                        }
                    }

                    this.move();

                }
                else
                {
                    // check ticks counter
                    ticks--;
                    // The decrement happens first, so ticks 1 ends the swim on this tick and
                    // swimAway rolls a new one.
                    if (ticks > 0)
                    {
                        // adjust heading unless the turn offset is below 0.01 either way
                        if (!(Math.abs(this.turnOffset) < 0.01))
                            this.setHeading(this.heading + this.turnOffset);

                        // move the fish
                        this.move();
                    }
                    else
                    {
                        this.swimAway();
                    }
                }
            }
            // *********** DEAD STATE ***********//
            else if (state.equals("die"))
            {
                ((SpriteRenderer) renderer).setFrame((short) 1);
                ((SpriteRenderer) renderer).setParam((byte) 2, new short[] { 1 });

                // Setting idle here makes the death branch run once, because draw skips the whole
                // state machine for idle fish.
                idle = true;
                setListener(2, new DeathEndCallback(this));

                // If the shared list is missing, it is created and this catch gives no reward,
                // label or gold.
                if (deadEffects == null)
                    Fish.deadEffects = new Vector();
                else
                {
                    Fish.reward = price;
                    label = new NumberLabel(getCenterX(), getCenterY());
                    ((TextTexture) label.renderer).setText(" " + Fish.reward);
                    label.setVisible(true);

                    label.setAlpha(1f);
                    // The label rises 100 px and fades to 0.0001 over 2.5, below the 0.001 alpha
                    // at which the effect lists drop their entries.
                    MoveTween.to(label, label.x, label.y - 100, 2.5f).setListener(new NoopAction(label));
                    FadeTween.to(label, 0.0001f, 2.5f);

                    Fish.deadEffects.addElement(label);

                    // Popup x offset is 30 for a one-digit reward and 50 for larger ones.
                    if (Fish.reward < 10)
                    {
                        popup = new ScoreSprite(label.x - 30, label.y - 20);
                    }
                    else
                    {
                        popup = new ScoreSprite(label.x - 50, label.y - 20);
                    }

                    // Half scale around the popup centre.
                    popup.setScale(popup.width / 2, popup.height / 2, 0.5f, 0.5f);

                    MoveTween.to(popup, popup.x, popup.y - 100, 2.5f).setListener(new NoopStep(popup));
                    FadeTween.to(popup, 0.0001f, 2.5f);

                    Fish.popups.addElement(popup);

                    coin = new Coin(getCenterX(), getCenterY());

                    coin.setScale(coin.width / 2, coin.height / 2, 0.8f, 0.8f);

                    if (com.mitevik.scene.SceneController.pileGoldLabel != null)
                    {
                        MoveTween.to(coin, com.mitevik.scene.SceneController.pileGoldLabel.getCenterX(),
                                com.mitevik.scene.SceneController.pileGoldLabel.getCenterY(), 1.5f)
                                .setListener(new CoinFadeAction(coin, coin));
                    }
                    Fish.coins.addElement(coin);
                    // Gold is reloaded from Storage before the reward is added and saved right
                    // after, so the stored value is the one that counts. Exp below follows the
                    // same order.
                    if (Storage.hasInt("fishGold"))
                    {
                        com.mitevik.scene.SceneController.fishGold = Storage.getInt("fishGold");
                    }
                    // This first update shows the total before the reward; the update after the
                    // addition shows the new total.
                    if (com.mitevik.scene.SceneController.totalGoldLabel != null)
                    {
                        ((TextTexture) com.mitevik.scene.SceneController.totalGoldLabel.renderer)
                                .setText(String.valueOf(com.mitevik.scene.SceneController.fishGold));
                    }
                    // Rewards of 30 and more also slide a bonus banner 400 px to the right in 0.2.
                    if (Fish.reward >= 30 && com.mitevik.scene.SceneController.frameKuang != null)
                    {
                        // add bonus effect
                        bonusEffect = new BonusBanner(
                                com.mitevik.scene.SceneController.frameKuang.x,
                                com.mitevik.scene.SceneController.frameKuang.y,
                                Fish.reward);

                        if (com.mitevik.scene.SceneController.frameKuang != null)
                        {
                            MoveTween.to(bonusEffect, bonusEffect.x + 400.0f, bonusEffect.y, 0.2f)
                                    .setListener(new BonusAction(bonusEffect, bonusEffect));
                            MoveTween.to(bonusEffect.label, bonusEffect.label.x + 400.0f, bonusEffect.label.y, 0.2f)
                                    .setListener(new MoveOutAction(bonusEffect));
                        }
                        Fish.bonusEffects.addElement(bonusEffect);
                    }

                    // reward here is the static Fish.reward, set from price above.
                    com.mitevik.scene.SceneController.fishGold = com.mitevik.scene.SceneController.fishGold + reward;

                    if (com.mitevik.scene.SceneController.totalGoldLabel != null)
                    {
                        ((TextTexture) com.mitevik.scene.SceneController.totalGoldLabel.renderer)
                                .setText(String.valueOf(com.mitevik.scene.SceneController.fishGold));
                    }
                    Storage.putInt("fishGold",
                            com.mitevik.scene.SceneController.fishGold);

                    // 当前经验
                    if (Storage.hasInt("currentLevelExp"))
                    {
                        com.mitevik.scene.SceneController.currentLevelExp = Storage.getInt("currentLevelExp");
                    }

                    com.mitevik.scene.SceneController.currentLevelExp = com.mitevik.scene.SceneController.currentLevelExp + reward;
                    // 保存当前的经验
                    Storage.putInt("currentLevelExp",
                            com.mitevik.scene.SceneController.currentLevelExp);

                    // Sound and laser charge both take the reward.
                    FishingScene.advanceLevelBar(reward);

                    FishingScene.chargeLaser(reward);
                    if (Storage.hasInt("roleLevel"))
                    {
                        com.mitevik.scene.SceneController.roleLevel = Storage.getInt("roleLevel");
                    }
                    if (Storage.hasObject("roleLevelExpArr"))
                    {

                        com.mitevik.scene.SceneController.roleLevelExpArr = (int[]) Storage
                                .getObject("roleLevelExpArr");
                    }

                    // Levelling up reads roleLevelExpArr at roleLevel, and the labels below read
                    // it again after the increment, which stops at the last entry, level 99.
                    if (com.mitevik.scene.SceneController.currentLevelExp >= com.mitevik.scene.SceneController.roleLevelExpArr[com.mitevik.scene.SceneController.roleLevel])
                    {

                        // 判断经验过多时,将多的部分给剔除
                        com.mitevik.scene.SceneController.currentLevelExp = com.mitevik.scene.SceneController.roleLevelExpArr[com.mitevik.scene.SceneController.roleLevel];

                        // 玩家等级最高等级为99级
                        if (com.mitevik.scene.SceneController.roleLevel < 99)
                        {

                            // On level-up every fish on screen spawns a fade effect from
                            // randomInt(4, 0) and randomInt(7, 0), and each fish has an even
                            // chance of being killed.
                            for (int i = 0; i < FishingScene.fishes.size(); i++)
                            {

                                Fish f = (Fish) FishingScene.fishes.elementAt(i);

                                int randomIndex1 = MathUtil.randomInt(4, 0);
                                int randomIndex2 = MathUtil.randomInt(7, 0);

                                FishNet fadeEffect = new FishNet(f.x, f.y, randomIndex2,
                                        randomIndex1);

                                FishingScene.fadeEffects.addElement(fadeEffect);
                                if (MathUtil.chance(0.5))
                                {
                                    // This is a fatal hit, so the fish switches to "die" with no
                                    // hit point. A fish that is not idle then goes through the
                                    // death branch, with its own reward, on its next draw.
                                    f.handleHit(0, null, true);
                                }

                            }

                            if (Sound.enabled)
                            {
                                Sound.play("levelup.mp3");
                            }

                            // 判断经验过多时,将多的部分给剔除
                            com.mitevik.scene.SceneController.currentLevelExp = com.mitevik.scene.SceneController.currentLevelExp - com.mitevik.scene.SceneController.roleLevelExpArr[com.mitevik.scene.SceneController.roleLevel];
                            com.mitevik.scene.SceneController.roleLevel++;
                            Storage.putInt("roleLevel", com.mitevik.scene.SceneController.roleLevel);
                            Storage.putInt("currentLevelExp",com.mitevik.scene.SceneController.currentLevelExp);

                            LevelBar.elapsed = 0;
                            LevelBar.reload();
                            FishingScene.emptyHook();
                            // 显示升级的动画
                            levelUpEffect = new LevelUpEffect();
                            MoveTween.to(levelUpEffect, 400.0f, 240.0f, 0.9f)
                                    .setListener(new LevelUpFadeAction(levelUpEffect, levelUpEffect));

                            levelUpEffects.addElement(levelUpEffect);

                        }

                    }

                
                    //设置升级成功后改变等级的显示
                    if (com.mitevik.scene.SceneController.currentLevelLabel != null)
                    {
                        ((TextTexture) com.mitevik.scene.SceneController.currentLevelLabel.renderer)
                                .setText(String.valueOf(com.mitevik.scene.SceneController.roleLevel));
                    }
                    if (com.mitevik.scene.SceneController.totalExpLabel != null)
                    {
                        ((TextTexture) com.mitevik.scene.SceneController.totalExpLabel.renderer)
                                .setText(String.valueOf(com.mitevik.scene.SceneController.roleLevelExpArr[com.mitevik.scene.SceneController.roleLevel]));
                    }
                    if (com.mitevik.scene.SceneController.currentExpLabel != null)
                    {
                        ((TextTexture) com.mitevik.scene.SceneController.currentExpLabel.renderer)
                                .setText(String.valueOf(com.mitevik.scene.SceneController.currentLevelExp));
                    }


                
                    // The effects stay alive in the static lists; only these per-fish references
                    // are cleared.
                    popup = null;
                    label = null;
                    coin = null;

                
                    // sound 'fish_coin.ogg'
                    if (!DeviceConfig.deviceModel.equals("GT-I9100"))
                    {
                        Sound.play("fish_coin.ogg");
                    }
                
                }
            }
            // *********** DEFENCE STATE ***********//
            else if (state.equals("defence"))
                this.stepDefence();
            // *********** ESCAPE STATE ***********//
            else if (state.equals("escape"))
                this.stepEscape();
            else
                state = "move";
        }

        // draw coins if any
        if (coins != null)
        {
            // Each effect list is drawn on every call, and an entry is dropped once its alpha is
            // 0.001 or less, which the fade tweens reach.
            for (int i = 0; i < coins.size(); i++)
            {
                ((Coin) coins.elementAt(i)).render(canvas);
                if(((Coin) coins.elementAt(i)).getAlpha()<=0.001f)
                	coins.removeElementAt(i);
            }
        }
        // draw all the dead effects if any
        if (deadEffects != null)
        {
            for (int i = 0; i < deadEffects.size(); i++)
            {
                ((NumberLabel) deadEffects.elementAt(i)).setScale(((NumberLabel) deadEffects
                        .elementAt(i)).width / 2, ((NumberLabel) deadEffects.elementAt(i)).height / 2, 0.5f, 0.5f);
                ((NumberLabel) deadEffects.elementAt(i)).render(canvas);
                if(((NumberLabel) deadEffects.elementAt(i)).getAlpha()<=0.001f)
                deadEffects.removeElementAt(i);
            }
        }
     // draw all the popup effects if any
        if (popups != null)
        {
            for (int i = 0; i < popups.size(); i++)
            {
                ((ScoreSprite) popups.elementAt(i)).render(canvas);
                if(((ScoreSprite) popups.elementAt(i)).getAlpha()<=0.001f)
                popups.removeElementAt(i);
            }
        }
        if (levelUpEffects != null)
        {
            for (int i = 0; i < levelUpEffects.size(); i++)
            {
                ((LevelUpEffect) levelUpEffects.elementAt(i)).render(canvas);
                if(((LevelUpEffect) levelUpEffects.elementAt(i)).getAlpha()<=0.001f)
                	levelUpEffects.removeElementAt(i);
            }
        }
      //draw all the bonus effects if any
        if (bonusEffects != null)
        {
        	
            for (int i = 0; i < bonusEffects.size(); i++)
            {
                ((BonusBanner) bonusEffects.elementAt(i)).render(canvas);				
                // A bonus banner may have no label.
                if (((BonusBanner) bonusEffects.elementAt(i)).label != null)
                    ((BonusBanner) bonusEffects.elementAt(i)).label.render(canvas);
                if(((BonusBanner) bonusEffects.elementAt(i)).getAlpha()<=0.001f)
                    bonusEffects.removeElementAt(i);
            }
        }
    }
}
