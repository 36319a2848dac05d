/*
 * A plain UI element with no drawable of its own; drawing is left to UiElement.
 */
package com.fendaro.fish;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.text.UiElement;

public final class SpriteLayer extends UiElement {
    protected SpriteLayer() {
        super(null);
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
    }
}
