/*
 * Chartboost delegate for one ChartboostInterstitial. It approves every request and display the
 * SDK asks about and logs each event. After an interstitial is dismissed, it caches that location
 * again so the next one is ready.
 */
package com.bellenor.ad;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

final class ChartboostListener
  implements ChartboostDelegate
{
  final ChartboostInterstitial adapter;

  ChartboostListener(ChartboostInterstitial adapter)
  {
    this.adapter = adapter;
  }

  /**
   * Each should* method answers true, so Chartboost requests and shows more-apps pages and
   * interstitials with no further checks.
   */
  public final boolean shouldRequestMoreApps() {
    return true;
  }

  public final boolean shouldDisplayLoadingViewForMoreApps() {
    return true;
  }

  /**
   * Also lets interstitials load during the app's first session.
   */
  public final boolean shouldRequestInterstitialsInFirstSession()
  {
    return true;
  }
  public final boolean shouldDisplayMoreApps() {
    Log.i("Chartboost", "SHOULD DISPLAY MORE APPS?");
    return true;
  }
  public final void didCloseMoreApps() {
    Log.i("Chartboost", "MORE APPS CLOSED");
  }
  public final void didClickMoreApps() {
    Log.i("Chartboost", "MORE APPS CLICKED");
  }
  public final void didDismissMoreApps() {
    Log.i("Chartboost", "MORE APPS DISMISSED");
  }
  public final void didShowMoreApps() {
    Log.i("Chartboost", "MORE APPS SHOWED");
  }
  public final void didCacheMoreApps() {
    Log.i("Chartboost", "MORE APPS CACHED");
  }
  public final void didFailToLoadMoreApps() {
    Log.i("Chartboost", "MORE APPS REQUEST FAILED");
  }

  /**
   * The location is only logged; requests are allowed for every location.
   */
  public final boolean shouldRequestInterstitial(String location) {
    Log.i("Chartboost", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
    return true;
  }

  public final boolean shouldDisplayInterstitial(String location) {
    Log.i("Chartboost", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
    return true;
  }

  public final void didCloseInterstitial(String location) {
    Log.i("Chartboost", "INSTERSTITIAL '" + location + "' CLOSED");
  }

  public final void didClickInterstitial(String location) {
    Log.i("Chartboost", "DID CLICK INTERSTITIAL '" + location + "'");
  }

  public final void didDismissInterstitial(String location) {
    // Caching right after a dismissal prepares the next interstitial for the same location. This
    // relies on the adapter's chartboost field, which initialize sets before it starts the
    // session.
    this.adapter.chartboost.cacheInterstitial(location);
    Log.i("Chartboost", "INTERSTITIAL '" + location + "' DISMISSED");
  }

  public final void didCacheInterstitial(String location) {
    Log.i("Chartboost", "INTERSTITIAL '" + location + "' CACHED");
  }

  /**
   * Failures are only logged, and the adapter's ready flag is left as it is.
   */
  public final void didFailToLoadInterstitial(String location) {
    Log.i("Chartboost", "INTERSTITIAL '" + location + "' REQUEST FAILED");
  }

  public final void didShowInterstitial(String location) {
    Log.i("Chartboost", "INTERSTITIAL '" + location + "' SHOWN");
  }
}
