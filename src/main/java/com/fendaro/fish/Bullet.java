/*
 * Fires cannon shots and moves them each frame until they leave a level-dependent box or catch a
 * fish off the progress-label area. The constructor builds a bullet aimed from the cannon centre
 * at the last touch, charges spinIndex + 1 gold and updates the gold labels. obtain instead resets
 * and returns one shared pooled instance, with speed, range, coin and power read from the missile
 * config. update moves the bullet by dx, dy; when the shot ends it removes the bullet from
 * FishingScene.projectiles, spawns a FishNet at its centre and updates the gold labels. The static
 * level and power values are shared by all bullets.
 */
package com.fendaro.fish;

import android.graphics.Point;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mitevik.scene.SceneController;
import com.velvonix.FishingMania.GameTouchView;
import com.zalrovex.lib.GameSettings;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.Storage;

public final class Bullet extends UiElement {
    /**
     * First frame of the most recently built bullet sprite, shared by every instance.
     */
    protected static Frame frames;
    /**
     * The single instance handed out by obtain; each call resets and returns this same object.
     */
    public static Bullet pool = null;
    public static int power = 0;
    /**
     * Set by the constructor; update reads it to choose the bounds box, and it is passed on to
     * FishNet.
     */
    public static int level = 0;
    private static double BASE_SPEED = 10.0;
    public static String[] BULLET_NAMES = new String[]{"zidan", "zidan_air", "zidan_ice", "zidan_light"};
    /**
     * Set to 1 when the last constructed bullet could not be paid for, and 0 when it was paid.
     */
    public static int goldLost = 0;
    int type = 1;
    private int kind = 0;
    private int missCount = 0;
    /**
     * Static flag recomputed by every update call from the labelProgress rectangle.
     */
    public static boolean onScreen = false;
    public Point hitPoint = null;
    public boolean alive = true;
    private float angleDeg = 0.0f;
    public float speed = 0.0f;
    public int range = 0;
    public int coin = 0;
    private float angle = 0.0f;
    private double angleRad = 0.0;
    private double dx;
    private double dy;

    private Bullet() {
        super(null);
    }

    public Bullet(float x, float y, int l) {
        super(null);
        Bullet.level = l;
        this.setDrawable(DrawableFactory.createAnimationLevel(BULLET_NAMES[FishingScene.spriteKind], (short) l));
        try {
            frames = ((SpriteRenderer) this.renderer).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
            this.setSize(frames.getWidth(), frames.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // direction from the cannon towards the touch point, scaled to the sprite width
        this.angle = (float) ((Math.PI - Math.atan2((FishingScene.cannon.y + FishingScene.cannon.height / 2) / GameState.scaleY - GameTouchView.touchY, GameTouchView.touchX - (FishingScene.cannon.x + FishingScene.cannon.width * 0.5f) / GameState.scaleX)) * this.width / Math.PI);
        // The clamp keeps angle at 1 or more, so a touch nearly level to the left, where θ is near
        // π, still gives a small positive value.
        this.angle = this.angle < 1.0f ? 1.0f : this.angle;
        this.x = x - this.width / 2;
        this.y = y - this.height / 2;
        // Multiplying by π / width undoes the scaling, so dx = 10·cos θ and dy = −10·sin θ: angle
        // = width gives (10, 0), and angle = width / 2 gives (0, −10).
        this.dx = BASE_SPEED * -Math.cos(this.angle * Math.PI / this.width);
        this.dy = BASE_SPEED * -Math.sin(this.angle * Math.PI / this.width);
        // Reloads the stored balance first so the charge applies to the persisted value.
        if (Storage.hasInt("fishGold"))
            SceneController.fishGold = Storage.getInt("fishGold");
        // A shot costs spinIndex + 1 gold, so spinIndex 2 costs 3. If the balance is short,
        // nothing is deducted and goldLost flags it.
        if (SceneController.fishGold < FishingScene.spinIndex + 1) {
            goldLost = 1;
        } else {
            goldLost = 0;
            SceneController.fishGold -= FishingScene.spinIndex + 1;
            Storage.putInt("fishGold", SceneController.fishGold);
        }
        if (Sound.enabled) Sound.play("dropcoin.mp3");
        if (SceneController.totalGoldLabel != null)
            ((TextTexture) SceneController.totalGoldLabel.renderer).setText(String.valueOf(SceneController.fishGold));
        if (SceneController.pileGoldLabel != null)
            ((SpriteRenderer) SceneController.pileGoldLabel.renderer).setParam((byte) 1, new short[]{1});
        if (SceneController.actionGoldLabel != null)
            ((SpriteRenderer) SceneController.actionGoldLabel.renderer).setParam((byte) 1, new short[]{1});
    }

    public static Bullet obtain(float x, float y) {
        if (Bullet.pool == null) {
            Bullet.pool = new Bullet();
        }
        Bullet.pool.kind = 1;
        // Picks the info row at spinIndex from the missile entry for spriteKind. An unknown kind
        // makes getMissile return null, and the cast entry is then dereferenced.
        JSONObject info = ((JSONObject) FishConfig.getMissile(FishingScene.spriteKind)).getJSONArray("info").getJSONObject(FishingScene.spinIndex);
        Bullet.pool.speed = info.getFloatValue("speed");
        Bullet.pool.range = info.getIntValue("range");
        Bullet.pool.coin = info.getIntValue("coin");
        Bullet.power = info.getIntValue("power");
        Bullet.pool.hitPoint = null;
        Bullet.pool.alive = true;
        Bullet.pool.x = x;
        Bullet.pool.y = y;
        // An angle of 1 gives −89° in radians, so dx ≈ 0.017·speed and dy ≈ −0.9998·speed, nearly
        // straight toward smaller y; speed 10 gives about (0.17, −10.0).
        Bullet.pool.angleDeg = 1.0f;
        double rad = MathUtil.toRadians(Bullet.pool.angleDeg - 90.0f);
        Bullet.pool.dx = Bullet.pool.speed * Math.cos(rad);
        Bullet.pool.dy = Bullet.pool.speed * Math.sin(rad);
        Bullet.pool.missCount = 0;
        // Runs one update at once: the bullet takes its first step, or a start point outside the
        // bounds spawns the net immediately.
        Bullet.pool.update();
        return Bullet.pool;
    }

    /**
     * The stored value only affects draw; it does not change the dx, dy used for movement.
     */
    public final void setAngle(double angle) {
        this.angleRad = angle;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // Rotates about the sprite centre by the negated setAngle value.
        super.setRotation(this.width * 0.5f, this.height * 0.5f, (float) -this.angleRad);
        super.draw(batch);
    }

    public final void update() {
        UiElement labelProgress = SceneController.labelProgress;
        // onScreen is true when x lies within labelProgress's horizontal span and y lies between
        // 100 below labelProgress.y and 550 beyond its bottom edge.
        if (!(this.x < labelProgress.x) && !(this.x > labelProgress.x + labelProgress.width) && !(this.y < labelProgress.y - 100.0f) && !(this.y > labelProgress.y + labelProgress.height + 550)) {
            onScreen = true;
        } else {
            onScreen = false;
        }
        boolean isOffScreen = false;
        // The allowed box widens as level rises: level 3 keeps x in 100..700 and y in 120..800,
        // and level 6 or more uses the configured screen size.
        if (level <= 0) {
            isOffScreen = this.x < 200 || this.x > 600 || this.y < 240 || this.y > 800;
        } else if (level < 2) {
            isOffScreen = this.x < 150 || this.x > 650 || this.y < 200 || this.y > 800;
        } else if (level < 3) {
            isOffScreen = this.x < 120 || this.x > 680 || this.y < 180 || this.y > 800;
        } else if (level < 4) {
            isOffScreen = this.x < 100 || this.x > 700 || this.y < 120 || this.y > 800;
        } else if (level < 5) {
            isOffScreen = this.x < 80 || this.x > 720 || this.y < 100 || this.y > 800;
        } else if (level < 6) {
            isOffScreen = this.x < 60 || this.x > 740 || this.y < 50 || this.y > 800;
        } else {
            isOffScreen = this.x < 0 || this.x > GameSettings.CONF_SCREEN_WIDTH || this.y < 0 || this.y > GameSettings.CONF_SCREEN_HEIGHT;
        }
        // Fish.tryCatch runs only while the bullet is inside its box, because of short-circuit
        // evaluation. A catch ends the bullet only while onScreen is false; otherwise it keeps
        // moving.
        if (isOffScreen || (Fish.tryCatch(this) && !onScreen)) {
            // Removal happens under the list's lock, and the indexOf check lets a bullet that was
            // never added pass through.
            synchronized (FishingScene.projectiles) {
                if (FishingScene.projectiles.indexOf(this) >= 0)
                    FishingScene.projectiles.removeElement(this);
            }
            // The net appears at the bullet centre and takes the bullet's kind, the static level,
            // hitPoint and alive.
            FishNet.create(this.kind, level, this.x + this.width * 0.5f, this.y + this.height * 0.5f, this.hitPoint, this.alive);
            if (SceneController.pileGoldLabel != null)
                ((SpriteRenderer) SceneController.pileGoldLabel.renderer).setParam((byte) 4, new short[]{0});
            if (SceneController.actionGoldLabel != null)
                ((SpriteRenderer) SceneController.actionGoldLabel.renderer).setParam((byte) 4, new short[]{0});
        } else {
            // Otherwise the bullet advances by one dx, dy step per update call.
            this.x = (float) (this.x + this.dx);
            this.y = (float) (this.y + this.dy);
        }
    }
}
