/*
 * Wraps the shared Chartboost instance. initialize starts a session; display shows an
 * interstitial, or forwards onBackPressed to the SDK when hiding.
 */
package com.bellenor.ad;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public final class ChartboostInterstitial
  implements AdAdapter
{
  private ChartboostDelegate delegate = new ChartboostListener(this);
  Chartboost chartboost;
  private boolean active = false;
  /**
   * Starts true, and neither this class nor its listener changes it.
   */
  boolean ready = true;

  public final void initialize(boolean show) {
    this.active = show;
    this.chartboost = Chartboost.sharedChartboost();
    if (this.chartboost != null) {
      this.chartboost.onCreate(HualeAndroidAd.$this.context, HualeAndroidAd.$this.getProperty("chartboost_appid"), HualeAndroidAd.$this.getProperty("chartboost_appsignatures"), this.delegate);
      this.chartboost.startSession();
    }
  }

  public final boolean isReady() {
    return this.ready;
  }
  public final void display(boolean show) {
    // After initialize(false), the first display call only sets active, and later calls act.
    if (this.active) {
      if (show) {
        this.chartboost.showInterstitial();
      } else {
        this.chartboost.onBackPressed();
      }
    }

    if (!this.active)
      this.active = true;
  }
}
