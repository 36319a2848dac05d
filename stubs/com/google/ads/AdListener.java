// Stand-in for the AdMob SDK (com.google.ads): the listener of AdView and InterstitialAd.
package com.google.ads;

/**
 * Load and screen events of an Ad. The stand-in never fails a load.
 */
public interface AdListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
