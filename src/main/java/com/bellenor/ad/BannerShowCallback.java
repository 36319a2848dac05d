/*
 * Timer callback for the banner's first show: it makes the close button visible when it is
 * enabled, then displays the banner.
 */
package com.bellenor.ad;

import android.view.View;

final class BannerShowCallback
  implements TimerCallback
{
  final BannerAdapter banner;

  BannerShowCallback(BannerAdapter banner)
  {
    this.banner = banner;
  }

  public final void onComplete() {
    if (Byte.parseByte(HualeAndroidAd.$this.getProperty("admob_close")) != 0) {
      this.banner.closeButton.setVisibility(View.VISIBLE);
    }
    this.banner.display(true);
  }
}
