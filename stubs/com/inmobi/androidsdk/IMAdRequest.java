// Stand-in for the InMobi SDK (com.inmobi.androidsdk): a request for one banner, with no targeting.
package com.inmobi.androidsdk;

/**
 * Passed to IMAdView.loadNewAd. It carries nothing: the stand-in loads no content.
 */
public class IMAdRequest {

    /**
     * Reasons a load fails. The stand-in never fails a load, so it names none.
     */
    public enum ErrorCode {
    }
}
