package com.bellenor.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Runs TimerCallbacks on the main looper. Mode 1 runs the callback once, ms after schedule; mode
 * 2 runs it every ms until cancel. Ids count up from 0, so they never equal -1, the value
 * BannerAdapter keeps for "no task".
 */
final class AdTimer
{
  private static final HashMap<Short, Task> tasks = new HashMap<Short, Task>();
  private static short nextId = 0;

  /**
   * threadMode is 1 for the callbacks that hand their work to the UI thread themselves
   * (ShowCallback, RefreshCallback) and 0 for BannerShowCallback, which touches views directly.
   * Every callback runs on the main looper here, so both kinds are served alike.
   */
  static short schedule(TimerCallback callback, int ms, byte mode, int threadMode)
  {
    synchronized (tasks) {
      short id = nextId;
      nextId = (short)(nextId == Short.MAX_VALUE ? 0 : nextId + 1);
      Task task = new Task(id, callback, ms, mode == 2);
      tasks.put(id, task);
      task.handler.postDelayed(task, ms);
      return id;
    }
  }

  /**
   * An id that has already run (mode 1) or was cancelled before is ignored.
   */
  static void cancel(short id)
  {
    synchronized (tasks) {
      Task task = tasks.remove(id);
      if (task != null)
        task.handler.removeCallbacks(task);
    }
  }

  private static final class Task
    implements Runnable
  {
    final Handler handler = new Handler(Looper.getMainLooper());
    final short id;
    final TimerCallback callback;
    final int ms;
    final boolean repeat;

    Task(short id, TimerCallback callback, int ms, boolean repeat)
    {
      this.id = id;
      this.callback = callback;
      this.ms = ms;
      this.repeat = repeat;
    }

    /**
     * The next run is posted before the callback, so a cancel from inside the callback removes it.
     */
    public final void run()
    {
      synchronized (tasks) {
        if (tasks.get(this.id) != this)
          return;
        if (this.repeat)
          this.handler.postDelayed(this, this.ms);
        else
          tasks.remove(this.id);
      }
      this.callback.onComplete();
    }
  }
}
