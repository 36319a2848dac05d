/*
 * Clears FishingScene.spinUpSprite once spinDown's slide-out tween completes.
 */
package com.fendaro.fish;

import tween.core.Callback;

final class SpinDownClearCallback implements Callback
{
	SpinDownClearCallback()
	{
	}
	@Override
	public final void onComplete()
	{
		FishingScene.spinUpSprite = null;
	}
}
