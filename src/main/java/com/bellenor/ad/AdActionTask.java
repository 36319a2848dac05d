/*
 * Applies one show or hide request on the UI thread. A banner request moves the banner and toggles
 * it once it has loaded. An interstitial request goes to the rotator, and any position except game
 * start first shows the progress tip.
 */
package com.bellenor.ad;

final class AdActionTask
  implements Runnable
{
  final HualeAndroidAd ad;
  private final byte mode;
  private final byte position;
  private final boolean show;

  AdActionTask(HualeAndroidAd ad, byte mode, byte position, boolean show)
  {
    this.ad = ad;
    this.mode = mode;
    this.position = position;
    this.show = show;
  }

  public final void run()
  {
    switch (this.mode) {
    case IAd.MODE_BANNER:
      this.ad.banner.setPosition(this.position);
      if (this.ad.banner.isReady())
        this.ad.banner.display(this.show);
      break;
    case IAd.MODE_INTERSTITIAL:
      if (this.position != IAd.POS_GAME_START)
      {
        if (HualeAndroidAd.tips != null) {
          HualeAndroidAd.tips.show();
        }
      }

      this.ad.interstitial.display(this.show);
    }
  }
}
