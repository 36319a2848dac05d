/*
 * A "shuzi" animation sprite centred on the given point using the size of its first frame.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;

public final class ScoreSprite extends UiElement {
    protected static Frame frames;

    public ScoreSprite(float x, float y) {
        super(null);
        this.setDrawable(DrawableFactory.createAnimation("shuzi", 7));
        try {
            frames = ((SpriteRenderer) this.renderer).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the frame lookup failed, centring uses whatever width and height the element already
        // had.
        this.x = x - this.width / 2;
        this.y = y - this.height / 2;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
    }
}
