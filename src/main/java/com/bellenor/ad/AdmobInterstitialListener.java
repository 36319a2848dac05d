/*
 * Receives AdMob interstitial events for one adapter. An arriving ad marks the adapter loaded and
 * is shown at once if the shared show-after-load flag is set; a failure is only printed.
 */
package com.bellenor.ad;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdmobInterstitialListener
  implements AdListener
{
  final AdmobInterstitial adapter;

  AdmobInterstitialListener(AdmobInterstitial adapter)
  {
    this.adapter = adapter;
  }

  public final void onDismissScreen(Ad ad)
  {
  }

  public final void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
  {
    System.out.println("onFailedToReceiveAd::fullscreen");
  }

  public final void onLeaveApplication(Ad ad)
  {
  }

  public final void onPresentScreen(Ad ad)
  {
  }

  public final void onReceiveAd(Ad ad)
  {
    // Set before showing, so AdRotator sees the adapter as ready even when the ad is not shown
    // now.
    this.adapter.loaded = true;
    if (AdmobInterstitial.showAfterLoad)
      this.adapter.interstitial.show();
  }
}
