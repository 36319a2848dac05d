package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.l;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.AnimatedTexture;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.Node;

public final class Coin extends Node {
    protected static Frame frames;

    public Coin(float x, float y) {
        super(null);
        // frames is static and is shared across instances.
        this.setDrawable(DrawableFactory.createAnimation("jinbi", 0));
        try {
            frames = ((AnimatedTexture) this.drawable).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Centres the coin on the given point.
        this.x = x - this.width / 2;
        this.y = y - this.height / 2;
    }

    @Override
    public final void draw(l batch) {
        if (this != null) super.draw(batch);
    }
}
