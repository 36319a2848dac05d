// Stand-in for the billing adaptor that asset raw/payment names: there is no billing here, so it
// answers unpaid (not ready, no purchase, no restore).
package com.velvonix.FishingMania;

import com.zalrovex.lib.payment.PaymentAdaptor;

/**
 * Created by PaymentManager through reflection (public no-arg constructor). All answers are false
 * until a test calls setForTest.
 */
public class HualePaymentAdaptor implements PaymentAdaptor {

    private static boolean ready;
    private static boolean purchaseEnabled;
    private static boolean restoreEnabled;

    /** For tests only: sets the answers of every instance. */
    public static void setForTest(boolean isReady, boolean isPurchaseEnabled, boolean isRestoreEnabled) {
        ready = isReady;
        purchaseEnabled = isPurchaseEnabled;
        restoreEnabled = isRestoreEnabled;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isRestoreEnabled() {
        return restoreEnabled;
    }

    @Override
    public boolean isPurchaseEnabled() {
        return purchaseEnabled;
    }
}
