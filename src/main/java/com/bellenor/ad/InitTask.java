/*
 * Creates the shared HualeAndroidAd on the UI thread, where its banner views can be built.
 */
package com.bellenor.ad;

import android.app.Activity;

final class InitTask
  implements Runnable
{
  private final Activity activity;

  InitTask(Activity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    HualeAndroidAd.Instance(this.activity);
  }
}
