/*
 * Listener through which TradeService results reach the caller on the main thread.
 */
package com.alipay.m.cashier.service;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;

public interface TradeCallback {

	/**
	 * 执行完毕后，会回调结果。
	 */
	void onResult(CashierOrderAndPayResponse response);
}
