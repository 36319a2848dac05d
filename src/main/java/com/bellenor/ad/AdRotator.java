/*
 * Spreads interstitials over three networks. It picks one at random for each display and falls
 * back to the AdMob adapter when the pick has nothing loaded.
 */
package com.bellenor.ad;

public final class AdRotator
  implements AdAdapter
{
  AdAdapter[] adapters;
  byte current;

  public final void initialize(boolean show)
  {
    this.adapters = new AdAdapter[3];
    // Random index from 0 to 2: for example 0.75 gives 7.5 % 3 = 1.5, which casts to 1. Only the
    // chosen adapter is initialized with show true.
    this.current = (byte)(Math.random() * 10.0D % 3.0D);

    boolean[] shows = new boolean[3];
    shows[this.current] = true;

    this.adapters[0] = new ChartboostInterstitial();
    this.adapters[0].initialize(shows[0]);
    this.adapters[1] = new PlayHavenInterstitial();
    this.adapters[1].initialize(shows[1]);
    this.adapters[2] = new AdmobInterstitial();
    this.adapters[2].initialize(shows[2]);

    start();
  }

  /**
   * Reports false whatever state the three adapters are in.
   */
  public final boolean isReady() {
    return false;
  }

  public final void start() {
    System.out.println("Interstitial start");
    if (this.adapters[0] != null)
    {
      ((ChartboostInterstitial)this.adapters[0]).chartboost.onStart(HualeAndroidAd.$this.context);
    }
  }

  public final void display(boolean show) {
    this.current = (byte)(Math.random() * 10.0D % 3.0D);
    // Index 2 is AdmobInterstitial, and it is displayed even if it has not loaded either.
    if (!this.adapters[this.current].isReady()) this.current = 2;
    this.adapters[this.current].display(show);
  }
}
