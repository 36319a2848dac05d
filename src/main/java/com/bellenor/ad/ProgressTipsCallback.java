/*
 * Shows a progress dialog for a fixed number of seconds; for example, 5 gives a 5000 ms countdown
 * before the dialog is dismissed.
 */
package com.bellenor.ad;

final class ProgressTipsCallback
  implements TipsCallback
{
  private final int seconds;

  ProgressTipsCallback(int seconds)
  {
    this.seconds = seconds;
  }

  public final void show() {
    HualeAndroidAd.$this.context.runOnUiThread(new ShowProgressTask(this));
    new ProgressCountdown(this, this.seconds * 1000).start();
  }
}
