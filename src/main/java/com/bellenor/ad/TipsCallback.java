/*
 * Hook run before interstitials other than game start, and set through setMessageTips.
 */
package com.bellenor.ad;

public abstract interface TipsCallback
{
  public abstract void show();
}
