/*
 * Empty type stored by PaymentManager.setListener and not otherwise used.
 */
package com.zalrovex.lib.payment;

public interface PaymentListener {

}
