/*
 * Shows the banner again on the UI thread once the close-click refresh timer fires.
 */
package com.bellenor.ad;

final class RefreshTask
  implements Runnable
{
  final RefreshCallback callback;

  RefreshTask(RefreshCallback callback)
  {
    this.callback = callback;
  }

  public final void run() {
    this.callback.task.listener.banner.display(true);
  }
}
