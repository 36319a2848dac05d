// Stand-in for the AdMob SDK (com.google.ads): a request for one ad, with no targeting.
package com.google.ads;

/**
 * Passed to Ad.loadAd. It carries nothing: the stand-in loads no content.
 */
public class AdRequest {

    /**
     * Reasons a load fails. The stand-in never fails a load, so it names none.
     */
    public enum ErrorCode {
    }
}
