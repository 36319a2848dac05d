/*
 * Displays the banner on the UI thread for ShowCallback.
 */
package com.bellenor.ad;

final class ShowTask
  implements Runnable
{
  final ShowCallback callback;

  ShowTask(ShowCallback callback)
  {
    this.callback = callback;
  }

  public final void run() {
    this.callback.banner.display(true);
  }
}
