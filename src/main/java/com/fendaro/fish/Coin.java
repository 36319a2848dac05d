/*
 * A coin sprite from the "jinbi" animation, centred on the given point using the size of its first
 * frame.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;

public final class Coin extends UiElement {
    protected static Frame frames;

    public Coin(float x, float y) {
        super(null);
        this.setDrawable(DrawableFactory.createAnimation("jinbi", 0));
        try {
            frames = ((SpriteRenderer) this.renderer).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Centring uses width and height, which the catch above leaves unchanged if the frame
        // lookup failed.
        this.x = x - this.width / 2;
        this.y = y - this.height / 2;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
    }
}
