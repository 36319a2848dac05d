/*
 * Singleton hub of the ad layer. It loads settings from raw/default.properties, builds the banner
 * and the interstitial rotator, and posts show requests to the UI thread as AdActionTask
 * instances. Lifecycle calls go to the Chartboost adapter at index 0 of the rotator.
 */
package com.bellenor.ad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.bellenor.more.MoreGameWeb;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class HualeAndroidAd
  implements IAd
{
  public static HualeAndroidAd $this;
  Activity context;
  Properties properties;
  static TipsCallback tips;
  ProgressDialog dialog;
  AdRotator interstitial;
  BannerAdapter banner;

  private HualeAndroidAd(Activity ctx)
  {
    // Assigned first, so the adapters that initialize builds later can use $this.getProperty and
    // $this.context.
    $this = this;
    this.context = ctx;
    this.properties = new Properties();
    try (InputStream is = ctx.getAssets().open("raw/default.properties"))
    {
      this.properties.load(is);
    }
    catch (IOException e) {
      // If loading fails, the properties stay empty and getProperty returns null for every key.
      e.printStackTrace();
    }
    setMessageTips(5);
  }

  public static HualeAndroidAd Instance(Activity ctx)
  {
    synchronized (HualeAndroidAd.class)
    {
      // Later calls return the existing instance and ignore ctx.
      if ($this == null)
      {
        new HualeAndroidAd(ctx);
        $this.initialize();
      }
    }
    return $this;
  }

  public static void setMessageTips(int secs)
  {
    tips = new ProgressTipsCallback(secs);
  }

  public void initialize()
  {
    this.banner = new BannerAdapter();
    this.banner.initialize(true);

    this.interstitial = new AdRotator();
    this.interstitial.initialize(true);
  }

  public void pause() {
  }

  public void resume() {
  }

  public void start() {
    this.interstitial.start();
  }

  public void stop() {
    AdRotator ro = this.interstitial;
    System.out.println("Interstitial stop");
    if (ro.adapters[0] != null)
    {
      ((ChartboostInterstitial)ro.adapters[0]).chartboost.onStop($this.context);
    }
  }

  public void destroy() {
    AdRotator ro = this.interstitial;
    System.out.println("Interstitial destroy");
    if (ro.adapters[0] != null)
    {
      ((ChartboostInterstitial)ro.adapters[0]).chartboost.onDestroy($this.context);
    }
  }

  public void showAd(boolean show, byte mode, byte position)
  {
    // Posted to the UI thread because both the banner and the interstitial calls work with views.
    this.context.runOnUiThread(new AdActionTask(this, mode, position, show));
  }

  public void showMoreGame()
  {
    if (this.context != null)
      MoreGameWeb.start(this.context);
  }

  public String getProperty(String key)
  {
    Log.i("ADS", key + " = '" + this.properties.getProperty(key) + "'?");
    return this.properties.getProperty(key);
  }
}
