package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.l;
import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.AnimatedTexture;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.Node;

public final class LevelUpEffect extends Node {
    protected static Frame frames;

    public LevelUpEffect() {
        super(null);
        // frames is static and is shared across instances.
        this.setDrawable(DrawableFactory.createAnimation("levelup", 7));
        try {
            frames = ((AnimatedTexture) this.drawable).animation.getFrame(0, false);
            this.width = frames.getWidth();
            this.height = frames.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Centred horizontally on x = 400 and vertically on y = 0.
        this.x = 400.0f - this.width / 2;
        this.y = 0.0f - this.height / 2;
    }

    @Override
    public final void draw(l batch) {
        super.draw(batch);
    }
}
