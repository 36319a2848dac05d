/*
 * Contract shared by the banner and interstitial networks: initialize once, ask whether an ad is
 * ready, then display or hide it.
 */
package com.bellenor.ad;

public abstract interface AdAdapter
{
  public abstract void initialize(boolean show);

  public abstract boolean isReady();

  public abstract void display(boolean show);
}
