/*
 * Countdown for the progress tip. It ticks every second without doing anything and, when it
 * finishes, posts DismissProgressTask to the UI thread to close the dialog.
 */
package com.bellenor.ad;

import android.os.CountDownTimer;

final class ProgressCountdown extends CountDownTimer
{
  final ProgressTipsCallback owner;

  ProgressCountdown(ProgressTipsCallback owner, long millisInFuture)
  {
    super(millisInFuture, 1000L);
    this.owner = owner;
  }

  public final void onFinish() {
    HualeAndroidAd.$this.context.runOnUiThread(new DismissProgressTask(this));
  }

  public final void onTick(long millisUntilFinished)
  {
  }
}
