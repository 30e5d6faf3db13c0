/*
 * Receives the outcome of a CashierService call through a single method.
 */
package com.alipay.m.cashier.extservice;

import com.alipay.m.cashier.extservice.model.CashierBaseResponse;

public  interface CashierServiceCallback {
	/**
	 * The argument is typed as the base response, so a receiver may need to check which subclass
	 * it received.
	 */
	void onResult(CashierBaseResponse response);
}
