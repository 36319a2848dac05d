// Stand-in for the InMobi SDK (com.inmobi.androidsdk): the listener of IMAdView.
package com.inmobi.androidsdk;

/**
 * Load and screen events of an IMAdView. The stand-in never fails a load.
 */
public interface IMAdListener {

    void onAdRequestCompleted(IMAdView adView);

    void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode);

    void onShowAdScreen(IMAdView adView);

    void onDismissAdScreen(IMAdView adView);

    void onLeaveApplication(IMAdView adView);
}
