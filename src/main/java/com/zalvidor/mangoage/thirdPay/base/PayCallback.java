package com.zalvidor.mangoage.thirdPay.base;

import com.zalvidor.mangoage.thirdPay.Order;

/**
 * Told how a payment ended: paid is true only when the payment service reports the order paid.
 */
public interface PayCallback {

	void onPayResult(Order order, boolean paid);
}
