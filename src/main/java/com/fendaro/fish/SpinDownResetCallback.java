package com.fendaro.fish;

import tween.core.Callback;

/**
 * Ends a downward spin (FishingScene.spinDown). It leaves the same state as the end of an upward
 * spin, so it runs SpinUpResetCallback.
 */
final class SpinDownResetCallback implements Callback
{
	SpinDownResetCallback()
	{
	}
	@Override
	public final void onComplete()
	{
		new SpinUpResetCallback().onComplete();
	}
}
