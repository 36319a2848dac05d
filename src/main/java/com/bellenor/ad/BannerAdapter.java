/*
 * Builds a banner overlay: an AdMob view and an InMobi view stacked in one container inside a
 * RelativeLayout laid over the activity. initialize starts both loads, and the first network to
 * report an ad calls start, which schedules the first display through AdTimer. setPosition moves
 * the container between the IAd POS_* spots, and display picks one network's view at random each
 * time it shows.
 */
package com.bellenor.ad;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

import java.io.IOException;
import java.io.InputStream;

public final class BannerAdapter
  implements AdAdapter
{
  /**
   * Set once by start. isReady reports it, and AdActionTask displays the banner only after it
   * becomes true.
   */
  boolean started;
  boolean autoShow;
  /**
   * -1 matches no POS_* value, so the first setPosition call with a real position takes effect.
   */
  byte position = -1;
  RelativeLayout.LayoutParams layoutParams;
  RelativeLayout parentLayout;
  FrameLayout container;
  ImageButton closeButton;
  /**
   * Set by InMobiBannerListener on failure and cleared on success. While it is true, display
   * always shows the AdMob view.
   */
  boolean adFailed = false;
  RelativeLayout[] views;
  /**
   * Id of the pending refresh timer, or -1 when none is pending. The field starts at 0.
   */
  short refreshTaskId;

  public final void setPosition(byte position) {
    if (position != this.position) {
      this.position = position;
      // New params each time, sized to wrap the content, so rules from an earlier position do not
      // carry over.
      this.layoutParams = new RelativeLayout.LayoutParams(-2, -2);
      // The container is detached before it is added back with the new params, because Android
      // throws when a view that already has a parent is added.
      if (this.container.getParent() != null) {
        this.parentLayout.removeView(this.container);
      }

      // Maps the IAd POS_* constants to RelativeLayout rules; POS_NONE_NONE leaves the banner detached
      switch (position) {
      case 0:
        this.layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        break;
      case 1:
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        break;
      case 2:
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        break;
      case 3:
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        break;
      case 4:
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        break;
      case 5:
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        break;
      case 6:
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        break;
      case 7:
        this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        break;
      case 8:
        this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        break;
      case 9:
        return;
      default:
        break;
      }

      // Values outside 0 to 9 add the container with no rules, and a RelativeLayout then places it
      // at its top left.
      this.parentLayout.addView(this.container, this.layoutParams);
    }
  }

  public final void initialize(boolean show) {
    this.autoShow = show;

    this.views = new RelativeLayout[2];
    this.views[0] = new AdView(HualeAndroidAd.$this.context, AdSize.BANNER, HualeAndroidAd.$this.getProperty("admob_id"));
    ((AdView)this.views[0]).loadAd(new AdRequest());
    ((AdView)this.views[0]).setAdListener(new AdmobBannerListener(this));

    this.views[1] = new IMAdView(HualeAndroidAd.$this.context, 15, HualeAndroidAd.$this.getProperty("inmobi_appid"));
    ((IMAdView)this.views[1]).loadNewAd(new IMAdRequest());
    ((IMAdView)this.views[1]).setRefreshInterval(45);
    ((IMAdView)this.views[1]).setIMAdListener(new InMobiBannerListener(this));

    this.parentLayout = new RelativeLayout(HualeAndroidAd.$this.context);
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

    HualeAndroidAd.$this.context.getWindow().addContentView(this.parentLayout, lp);

    this.container = new FrameLayout(HualeAndroidAd.$this.context);
    // Both views share one FrameLayout, so visibility alone decides which one is seen.
    this.container.addView(this.views[0]);
    this.container.addView(this.views[1]);
    if (this.closeButton == null) {
      // A nonzero admob_close turns on the close button. If the key is missing, parseByte throws
      // NumberFormatException.
      if (Byte.parseByte(HualeAndroidAd.$this.getProperty("admob_close")) != 0) {
        this.closeButton = new ImageButton(HualeAndroidAd.$this.context);
        try (InputStream is = HualeAndroidAd.$this.context.getAssets().open("raw/adclose.png")) {
          BitmapDrawable bmd = new BitmapDrawable(HualeAndroidAd.$this.context.getResources(), is);
          this.closeButton.setBackgroundDrawable(bmd);
          FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(-2, -2);
          // Gravity 5 is Gravity.RIGHT, which puts the button at the container's right edge.
          lp1.gravity = 5;

          this.container.addView(this.closeButton, lp1);
        } catch (IOException e) {
          e.printStackTrace();
        }
        this.closeButton.setVisibility(View.INVISIBLE);
        this.closeButton.setOnClickListener(new CloseButtonListener(this));
      } else {
        // Without a close button, ShowCallback shows the banner again through AdTimer, using the
        // admob_interval value.
        AdTimer.schedule(new ShowCallback(this), Integer.parseInt(HualeAndroidAd.$this.getProperty("admob_interval")), (byte)2, 1);
      }
      // Applies only when no position has been set yet, and attaches the container at the middle
      // top.
      if (this.layoutParams == null)
        setPosition(IAd.POS_MIDDLE_TOP);
    }
  }

  public final boolean isReady()
  {
    return this.started;
  }

  public final void start() {
    // guards against scheduling the first show twice
    synchronized (this)
    {
      if (!this.started) {
        this.started = true;
        // BannerShowCallback later reveals the close button and shows the banner.
        AdTimer.schedule(new BannerShowCallback(this), 500, (byte)1, 0);
      }
    }
  }

  public final void display(boolean show) {
    if (show) {
      // Coin flip: 0.34 gives 3.4 % 2 = 1.4, which casts to 1 and chooses InMobi. A result of 0,
      // or a failed InMobi load, chooses AdMob.
      if (((byte)(Math.random() * 10.0D % 2.0D) == 0) || (this.adFailed))
      {
        this.views[0].setVisibility(View.VISIBLE);
        this.views[1].setVisibility(View.INVISIBLE);
      } else {
        this.views[0].setVisibility(View.INVISIBLE);
        this.views[1].setVisibility(View.VISIBLE);
      }
      this.container.setVisibility(View.VISIBLE);
    } else {
      this.container.setVisibility(View.INVISIBLE);
    }
  }
}
