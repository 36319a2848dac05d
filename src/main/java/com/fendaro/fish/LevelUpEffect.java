/*
 * A "levelup" animation sprite, centred horizontally on x = 400 and vertically on y = 0.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;

public final class LevelUpEffect extends UiElement {
    protected static Frame frames;

    public LevelUpEffect() {
        super(null);
        this.setDrawable(DrawableFactory.createAnimation("levelup", 7));
        try {
            frames = ((SpriteRenderer) this.renderer).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fixed 400 is used as the horizontal centre regardless of the sprite's width.
        this.x = 400.0f - this.width / 2;
        this.y = 0.0f - this.height / 2;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
    }
}
