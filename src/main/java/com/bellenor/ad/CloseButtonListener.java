/*
 * Click handler for the banner's close button. It posts CloseClickTask to the UI thread, which
 * hides the banner and schedules its return.
 */
package com.bellenor.ad;

import android.view.View;

final class CloseButtonListener
  implements View.OnClickListener
{
  final BannerAdapter banner;

  CloseButtonListener(BannerAdapter banner)
  {
    this.banner = banner;
  }

  public final void onClick(View v) {
    HualeAndroidAd.$this.context.runOnUiThread(new CloseClickTask(this));
  }
}
