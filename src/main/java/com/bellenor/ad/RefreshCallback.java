/*
 * Timer callback for a closed banner. It posts RefreshTask to show the banner again and marks that
 * no refresh is pending.
 */
package com.bellenor.ad;

final class RefreshCallback
  implements TimerCallback
{
  final CloseClickTask task;

  RefreshCallback(CloseClickTask task)
  {
    this.task = task;
  }

  public final void onComplete() {
    HualeAndroidAd.$this.context.runOnUiThread(new RefreshTask(this));
    this.task.listener.banner.refreshTaskId = -1;
  }
}
