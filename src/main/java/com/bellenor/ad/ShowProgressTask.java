/*
 * Builds and shows the tip dialog with a bare spinner. The view is set after show because the
 * dialog installs its own layout when first shown.
 */
package com.bellenor.ad;

import android.app.ProgressDialog;
import android.widget.ProgressBar;

final class ShowProgressTask
  implements Runnable
{
  final ProgressTipsCallback owner;

  ShowProgressTask(ProgressTipsCallback owner)
  {
    this.owner = owner;
  }

  public final void run() {
    HualeAndroidAd.$this.dialog = new ProgressDialog(HualeAndroidAd.$this.context);
    HualeAndroidAd.$this.dialog.show();
    HualeAndroidAd.$this.dialog.setContentView(new ProgressBar(HualeAndroidAd.$this.context));
  }
}
