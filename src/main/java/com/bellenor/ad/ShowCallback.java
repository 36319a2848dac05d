/*
 * Timer callback that shows the banner again on the UI thread when no close button is used.
 */
package com.bellenor.ad;

final class ShowCallback
  implements TimerCallback
{
  final BannerAdapter banner;

  ShowCallback(BannerAdapter banner)
  {
    this.banner = banner;
  }

  public final void onComplete() {
    HualeAndroidAd.$this.context.runOnUiThread(new ShowTask(this));
  }
}
