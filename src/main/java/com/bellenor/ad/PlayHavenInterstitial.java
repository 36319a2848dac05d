/*
 * Preloads PlayHaven content for one placement during initialize and sends it when displayed. The
 * credentials are set on PHConfig before the request is built.
 */
package com.bellenor.ad;

import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

public final class PlayHavenInterstitial
  implements AdAdapter
{
  /**
   * Static flag shared by all instances. initialize(false) leaves it false, so the first display
   * call only sets it, and later calls with show true send the content.
   */
  static boolean showAfterLoad = false;
  PHPublisherContentRequest request;
  boolean loaded = false;

  public final void initialize(boolean show) {
    showAfterLoad = show;

    PHConfig.secret = HualeAndroidAd.$this.getProperty("playhaven_secret");
    PHConfig.token = HualeAndroidAd.$this.getProperty("playhaven_token");
    this.request = new PHPublisherContentRequest(HualeAndroidAd.$this.context, HualeAndroidAd.$this.getProperty("playhaven_placement"));
    this.request.setOnContentListener(new PlayHavenContentListener(this));
    this.request.preload();
  }

  public final boolean isReady() {
    return this.loaded;
  }

  public final void display(boolean show) {
    if ((showAfterLoad) && (show)) {
      this.request.send();
    }
    if (!showAfterLoad)
      showAfterLoad = true;
  }
}
