/*
 * Runs when spinUp's incoming cannon finishes sliding into place: it shows the main cannon again,
 * clears GameTouchView.bonusUsed and the incoming sprite, and rebuilds FishingScene.cannon for the
 * new spinIndex so the drawn gun matches the chosen level.
 */
package com.fendaro.fish;

import com.zalrovex.lib.GameSettings;
import com.velvonix.FishingMania.GameTouchView;
import com.zalrovex.lib.text.SpriteRenderer;

import tween.core.Callback;

final class SpinUpResetCallback implements Callback
{
	SpinUpResetCallback()
	{
	}
	@Override
	public final void onComplete()
	{
		FishingScene.showCannon = true;
        GameTouchView.bonusUsed = false;
		FishingScene.spinDownSprite = null;
		// With no cannon yet, a default Cannon(0, 0) is placed without reading its frame size.
		if (FishingScene.cannon == null)
		{
			FishingScene.cannon = new Cannon(0, 0);
			FishingScene.cannon.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - FishingScene.cannon.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - FishingScene.cannon.height * 7 / 5));
			FishingScene.cannon.reset();
        }
		else
		{
			// Built from spriteKind and spinIndex % 7, sized from animation frame 0 and set at the
			// spot spinUp's sprites end on; a failed lookup is printed and the size from the
			// constructor stays.
			FishingScene.cannon = new Cannon(FishingScene.spriteKind, FishingScene.spinIndex % 7);
			try
			{
				FishingScene.region = ((SpriteRenderer)FishingScene.cannon.renderer).animation.getFrame(0, false);
				FishingScene.cannon.width = FishingScene.region.getWidth();
				FishingScene.cannon.height = FishingScene.region.getHeight();
            } catch (Exception ex)
			{
				ex.printStackTrace();
			}
			FishingScene.cannon.setPosition((float)(GameSettings.CONF_SCREEN_WIDTH / 2 - FishingScene.cannon.width / 2), (float)(GameSettings.CONF_SCREEN_HEIGHT - FishingScene.cannon.height * 7 / 5));
			FishingScene.cannon.reset();
        }
	}
}
