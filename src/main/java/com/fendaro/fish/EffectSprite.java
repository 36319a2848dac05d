/*
 * An effect sprite that sits offset 100 units toward smaller y from the given point and swings
 * around that point when rotated.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;

public final class EffectSprite extends UiElement {
    protected static Frame frames;
    private double angle = 0.0;

    public EffectSprite(float x, float y) {
        super(null);
        this.setDrawable(DrawableFactory.createAnimation("texiao", 0));
        try {
            frames = ((SpriteRenderer) this.renderer).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.x = x - this.width / 2;
        // The extra −100 shifts the sprite away from the given point. The pivot in draw adds the
        // 100 back, so rotation turns around (x, y) as passed in.
        this.y = y - this.height / 2 - 100.0f;
    }

    public final void setAngle(double angle) {
        this.angle = angle;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // The pivot is relative to this.x, this.y: width/2 and height/2 + 100 land exactly on the
        // constructor's x, y.
        super.setRotation(this.width / 2.0f, this.height / 2.0f + 100.0f, (float) -this.angle);
        super.draw(batch);
    }
}
