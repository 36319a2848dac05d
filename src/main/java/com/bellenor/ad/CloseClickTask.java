/*
 * Hides the banner after a close click and schedules its return through AdTimer after
 * admob_interval.
 */
package com.bellenor.ad;

final class CloseClickTask
  implements Runnable
{
  final CloseButtonListener listener;

  CloseClickTask(CloseButtonListener listener)
  {
    this.listener = listener;
  }

  public final void run() {
    this.listener.banner.display(false);
    // Cancelling first keeps repeated clicks down to one pending refresh.
    if (this.listener.banner.refreshTaskId != -1) {
      AdTimer.cancel(this.listener.banner.refreshTaskId);
    }
    this.listener.banner.refreshTaskId = AdTimer.schedule(new RefreshCallback(this), Integer.parseInt(HualeAndroidAd.$this.getProperty("admob_interval")), (byte)1, 1);
  }
}
