/*
 * Passes AdMob banner events to BannerAdapter. Only a received ad matters: it starts the banner's
 * first timed show, and every other event is ignored.
 */
package com.bellenor.ad;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdmobBannerListener
  implements AdListener
{
  final BannerAdapter banner;

  AdmobBannerListener(BannerAdapter banner)
  {
    this.banner = banner;
  }

  public final void onDismissScreen(Ad ad)
  {
  }

  public final void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
  {
  }

  public final void onLeaveApplication(Ad ad)
  {
  }

  public final void onPresentScreen(Ad ad)
  {
  }

  public final void onReceiveAd(Ad ad)
  {
    this.banner.start();
  }
}
