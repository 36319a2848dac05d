/*
 * Tracks the InMobi banner's load result for BannerAdapter. Success clears the failure flag and
 * starts the banner's first timed show; failure sets the flag so that display shows the AdMob
 * view.
 */
package com.bellenor.ad;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

final class InMobiBannerListener
  implements IMAdListener
{
  final BannerAdapter banner;

  InMobiBannerListener(BannerAdapter banner)
  {
    this.banner = banner;
  }

  public final void onAdRequestCompleted(IMAdView adView) {
    this.banner.adFailed = false;
    this.banner.start();
  }
  public final void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode) {
    this.banner.adFailed = true;
  }

  public final void onDismissAdScreen(IMAdView adView)
  {
  }

  public final void onLeaveApplication(IMAdView adView)
  {
  }

  public final void onShowAdScreen(IMAdView adView)
  {
  }
}
