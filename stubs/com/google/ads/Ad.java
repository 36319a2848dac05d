// Stand-in for the AdMob SDK (com.google.ads): the common type of AdView and InterstitialAd that
// listeners receive. No network.
package com.google.ads;

/**
 * An ad that loads through an AdRequest and reports to an AdListener.
 */
public interface Ad {

    void loadAd(AdRequest request);

    void setAdListener(AdListener listener);
}
