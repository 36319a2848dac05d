/*
 * Reports readiness and restore and purchase support of a payment backend.
 */
package com.zalrovex.lib.payment;

public interface PaymentAdaptor {

	boolean isReady();

	boolean isRestoreEnabled();

	boolean isPurchaseEnabled();

}
