// Stand-in for the Chartboost SDK (com.chartboost.sdk): the delegate Chartboost asks and informs.
package com.chartboost.sdk;

/**
 * Questions (should...) and events (did...) of the shared Chartboost, for interstitials and the
 * more-apps page.
 */
public interface ChartboostDelegate {

    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    boolean shouldRequestInterstitialsInFirstSession();

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location);

    void didShowInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    boolean shouldRequestMoreApps();

    boolean shouldDisplayMoreApps();

    boolean shouldDisplayLoadingViewForMoreApps();

    void didCacheMoreApps();

    void didFailToLoadMoreApps();

    void didShowMoreApps();

    void didDismissMoreApps();

    void didCloseMoreApps();

    void didClickMoreApps();
}
