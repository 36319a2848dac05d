/*
 * A digit text label placed at a fixed point. One constructor makes it hidden at half scale; the
 * other makes it visible and sets its text to a number.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.text.TextTexture;

public final class NumberLabel extends UiElement {
    public NumberLabel(float x, float y) {
        super(null);
        this.x = x;
        this.y = y;
        this.setDrawable(DrawableFactory.createText("{i:shuzi:6:2}00"));
        // This form starts hidden at half scale and is presumably shown later through setVisible.
        this.setVisible(false);
        this.setScale(0.5f, 0.5f);
    }

    public NumberLabel(int num, float x, float y) {
        super(null);
        this.x = x;
        this.y = y;
        this.setDrawable(DrawableFactory.createText("{i:shuzi:6:2}0" + num));
        ((TextTexture) this.renderer).setText(" " + num);
        this.setVisible(true);
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
    }
}
