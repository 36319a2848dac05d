package com.bellenor.ad;

/**
 * Run by AdTimer when a scheduled delay has passed.
 */
public abstract interface TimerCallback
{
  public abstract void onComplete();
}
