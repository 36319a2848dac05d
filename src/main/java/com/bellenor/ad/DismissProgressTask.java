/*
 * Closes the progress tip dialog on the UI thread when its countdown ends. Clearing the field
 * makes a second run do nothing.
 */
package com.bellenor.ad;

final class DismissProgressTask
  implements Runnable
{
  final ProgressCountdown timer;

  DismissProgressTask(ProgressCountdown timer)
  {
    this.timer = timer;
  }

  public final void run() {
    if (HualeAndroidAd.$this.dialog != null) {
      HualeAndroidAd.$this.dialog.cancel();
      HualeAndroidAd.$this.dialog = null;
    }
  }
}
