package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.l;
import com.zalrovex.lib.text.Node;

/**
 * A parentless node whose draw only delegates to Node.
 */
public final class SpriteLayer extends Node {
    protected SpriteLayer() {
        super(null);
    }

    @Override
    public final void draw(l batch) {
        super.draw(batch);
    }
}
