/*
 * Shows the player's level experience as a clipped bar. init builds or loads the per-level
 * experience table, finds the "prolabel" bar and fills it to the stored current experience. The
 * static expBar, elapsed and expRatio are shared with the static advance and reload methods, which
 * need init to have set expBar first. Each advance call adds to elapsed and resizes the bar to
 * elapsed × expRatio at a height of 8.
 */
package com.fendaro.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mitevik.scene.SceneController;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Storage;

public final class LevelBar extends UiElement {
    public static UiElement expBar;
    /**
     * Experience shown on the bar so far; both init and reload reset it to 0 before refilling.
     */
    public static int elapsed = 0;
    private static float expRatio = 0.0f;

    public LevelBar(UiElement parent) {
        super(parent);
    }

    public static void advance(float deltaTime) {
        if (expBar != null) {
            // The sum is truncated to an int on every call, so 10 plus 0.7 stays at 10, and steps
            // below 1 are lost.
            elapsed = (int) (elapsed + deltaTime);
            expBar.resize(elapsed * expRatio, 8.0F);
        }
    }

    public static void reload() {
        elapsed = 0;
        if (Storage.hasObject("roleLevelExpArr")) SceneController.roleLevelExpArr = (int[]) Storage.getObject("roleLevelExpArr");
        if (Storage.hasInt("roleLevel")) SceneController.roleLevel = Storage.getInt("roleLevel");
        if (expBar != null) {
            // The ratio maps this level's required experience onto the bar width minus 60. A width
            // of 260 and a requirement of 2000 give 0.1, so 500 experience draws a 50-unit bar.
            expRatio = (float) (expBar.width - 60) / SceneController.roleLevelExpArr[SceneController.roleLevel];
            if (Storage.hasInt("currentLevelExp"))
                SceneController.currentLevelExp = Storage.getInt("currentLevelExp");
            advance(SceneController.currentLevelExp);
        }
    }

    @Override
    public final void init() {
        elapsed = 0;
        if (!Storage.hasObject("roleLevelExpArr")) {
            // experience needed for each level grows quadratically
            for (int i = 1; i < SceneController.roleLevelExpArr.length; i++) {
                // Index 0 is not filled here. Level 1 needs 1620 experience, level 2 needs 2280,
                // and the table is stored so later runs load it instead.
                SceneController.roleLevelExpArr[i] = i * i * 20 + i * 600 + 1000;
            }
            Storage.putObject("roleLevelExpArr", SceneController.roleLevelExpArr);
        } else {
            SceneController.roleLevelExpArr = (int[]) Storage.getObject("roleLevelExpArr");
        }
        if (Storage.hasInt("roleLevel")) SceneController.roleLevel = Storage.getInt("roleLevel");
        expBar = find("prolabel");
        expRatio = (float) (expBar.width - 60) / SceneController.roleLevelExpArr[SceneController.roleLevel];
        if (Storage.hasInt("currentLevelExp"))
            SceneController.currentLevelExp = Storage.getInt("currentLevelExp");
        advance(SceneController.currentLevelExp);
    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        if (expBar != null) {
            // Clips drawing to the area starting 85 units right of this.x. Only the bar is drawn
            // between applyScissor and clearAndFlush, and the bar is skipped while its x is 0 or
            // less.
            GameState.applyScissor(batch, this.x + 85.0f, this.y, this.width - 85, this.height);
            if (expBar.x > 0.0f) expBar.draw(batch, expBar.x, expBar.y);
            GameState.clearAndFlush(batch);
        }
        // The element's own renderer draws after the clip is cleared, at its own x, y, with the
        // offsets ignored.
        this.renderer.draw(batch, this.x, this.y);
    }
}
