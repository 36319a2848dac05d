/*
 * Static entry points for a Unity game. InitAdUnity must run first, since it creates the shared
 * HualeAndroidAd on the UI thread and every other method reaches that object through
 * HualeAndroidAd.$this.
 */
package com.bellenor.ad;

import android.app.Activity;

public class HualeAd4Unity
{
  public static void InitAdUnity(Activity activity)
  {
    activity.runOnUiThread(new InitTask(activity));
  }

  public static void DestroyAds()
  {
    HualeAndroidAd.$this.destroy();
  }

  public static void StartAds()
  {
    HualeAndroidAd.$this.start();
  }

  public static void StopAds()
  {
    HualeAndroidAd.$this.stop();
  }

  public static void ShowAd(String key)
  {
    // Keys match IAd.KEY_GAME_*. Any other key shows as game start, and a null key throws
    // NullPointerException.
    if (key.equals("gamestart"))
    {
      HualeAndroidAd.$this.showAd(true, IAd.MODE_INTERSTITIAL, IAd.POS_GAME_START);

      return;
    }

    if (key.equals("gamepause"))
    {
      HualeAndroidAd.$this.showAd(true, IAd.MODE_INTERSTITIAL, IAd.POS_GAME_PAUSE);

      return;
    }

    if (key.equals("gamegift"))
    {
      HualeAndroidAd.$this.showAd(true, IAd.MODE_INTERSTITIAL, IAd.POS_GAME_GIFT);

      return;
    }

    if (key.equals("gameexit"))
    {
      HualeAndroidAd.$this.showAd(true, IAd.MODE_INTERSTITIAL, IAd.POS_GAME_EXIT);

      return;
    }

    HualeAndroidAd.$this.showAd(true, IAd.MODE_INTERSTITIAL, IAd.POS_GAME_START);
  }

  public static void ShowMoreGame()
  {
    HualeAndroidAd.$this.showMoreGame();
  }

  public static void ShowBannerAd(int position)
  {
    // The cast keeps only the low byte, so 300 becomes 44, and setPosition places that with no
    // rules.
    HualeAndroidAd.$this.showAd(true, IAd.MODE_BANNER, (byte)position);
  }

  public static void CloseBannerAd()
  {
    // Hiding still runs setPosition, which first moves the container to the centre.
    HualeAndroidAd.$this.showAd(false, IAd.MODE_BANNER, IAd.POS_MIDDLE_MIDDLE);
  }

  public static void CloseBannerAd(boolean closeAndAppearSpace)
  {
    if (closeAndAppearSpace)
    {
      // POS_NONE_NONE removes the container from the layout instead of leaving it in place.
      HualeAndroidAd.$this.showAd(false, IAd.MODE_BANNER, IAd.POS_NONE_NONE);

      return;
    }

    CloseBannerAd();
  }
}
