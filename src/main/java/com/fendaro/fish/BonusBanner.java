package com.fendaro.fish;

import com.zalrovex.lib.anim.Frame;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.SpriteRenderer;
import com.zalrovex.lib.text.TextTexture;
import com.zalrovex.lib.text.UiElement;

/**
 * Bonus banner shown for a big catch (Fish, reward of 30 or more). The banner image is the child
 * panel, so it is drawn and moved with the banner; the reward label is a separate element that Fish
 * draws over it.
 */
public final class BonusBanner extends UiElement {
    public UiElement label;
    public UiElement panel;

    public BonusBanner(float x, float y, int reward) {
        super(null);
        this.x = x;
        this.y = y;
        panel = new UiElement(this);
        panel.setDrawable(DrawableFactory.createAnimation("bonus_panel", 0));
        Frame frame = ((SpriteRenderer) panel.renderer).animation.getFrame(0, false);
        panel.setSize(frame.getWidth(), frame.getHeight());
        panel.x = x;
        panel.y = y;
        // The panel shrinks about its centre at the end of its exit (ShrinkEndAction).
        panel.setScale(panel.width / 2, panel.height / 2, 1.0f, 1.0f);
        children.add(panel);
        this.setSize(panel.width, panel.height);
        // The reward in the number font, as NumberLabel writes it. The label has the panel's size
        // before its text is set, so the centred text (alignment 2) lies in the middle of the panel.
        label = new UiElement(null);
        label.x = x;
        label.y = y + this.height / 4;
        label.setSize(this.width, this.height);
        label.setDrawable(DrawableFactory.createText("{i:shuzi:6:2}0" + reward));
        ((TextTexture) label.renderer).setText(" " + reward);
    }
}
