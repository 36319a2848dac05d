/*
 * Loads an AdMob interstitial on request and leaves it to the listener to show the ad once it
 * arrives.
 */
package com.bellenor.ad;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public final class AdmobInterstitial
  implements AdAdapter
{
  /**
   * Static, so all instances share it. While it is false, the next display call only sets it and
   * does not load.
   */
  static boolean showAfterLoad = false;
  InterstitialAd interstitial;
  boolean loaded = false;

  public final void initialize(boolean show) {
    showAfterLoad = show;

    this.interstitial = new InterstitialAd(HualeAndroidAd.$this.context, HualeAndroidAd.$this.getProperty("admob_interstitial_id"));
    this.interstitial.setAdListener(new AdmobInterstitialListener(this));

    display(show);
  }

  public final boolean isReady() {
    return this.loaded;
  }

  /**
   * Whether a load starts depends only on showAfterLoad. After initialize(false) the first call
   * loads nothing and the next call loads.
   */
  public final void display(boolean show) {
    if (showAfterLoad) {
      this.interstitial.loadAd(new AdRequest());
    }

    if (!showAfterLoad)
      showAfterLoad = true;
  }
}
