package com.zalvidor.mangoage.thirdPay.base;

import com.zalvidor.mangoage.thirdPay.Order;

/**
 * A payment service that takes an order and tells the callback how it ended.
 */
public interface PayProvider {

	void pay(Order order, PayCallback callback);
}
