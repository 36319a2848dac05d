/*
 * A rotatable cannon sprite. Its animation is chosen by skill and upgrade level, and a normal
 * skill is recorded as the selected gun. Drawing rotates the sprite about its centre by the angle
 * passed to setAngle.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;

public final class Cannon extends UiElement {
    protected Frame frames;
    /**
     * The fifth entry serves only the skill == -1 case, while skills 0 to 3 index the first four.
     */
    public static String[] CANNON_NAMES = {"one_huopao", "two_huopao", "three_huopao", "four_huopao", "jiguang_huopao"};
    private UiElement target = null;
    private double angle = 0.0;
    private double cooldown = 0.0;
    private int level = 0;

    public Cannon(int skill, int level) {
        super(null);
        // Skill -1 builds the fifth animation without a level, keeps level at 0 and leaves
        // SceneController.selectedGun unchanged.
        if (skill == -1) {
            this.setDrawable(DrawableFactory.createAnimation(CANNON_NAMES[4], 0));
        } else {
            this.level = level;
            this.setDrawable(DrawableFactory.createAnimationLevel(CANNON_NAMES[skill], (short) level));
            SceneController.selectedGun = skill;
        }
        try {
            // Size comes from frame 0. If the lookup throws, the error is logged and width and
            // height keep their earlier values.
            this.frames = ((SpriteRenderer) this.renderer).animation.getFrame(0, false);
            this.width = this.frames.getWidth();
            this.height = this.frames.getHeight();
            this.setSize(this.frames.getWidth(), this.frames.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        // no-op
    }

    public final void setAngle(double angle) {
        this.angle = angle;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.setRotation(this.width * 0.5f, this.height * 0.5f, (float) -this.angle);
        super.draw(batch);
    }
}
