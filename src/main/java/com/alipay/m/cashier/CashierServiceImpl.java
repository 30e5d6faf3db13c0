/*
 * Exposes the cashier's refund and order-and-pay operations as a framework service. Each call
 * passes its activity, request and callback unchanged to the CashierServiceManager singleton, and
 * the lifecycle hooks are empty.
 */
package com.alipay.m.cashier;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.m.cashier.extservice.CashierService;
import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierRefundRequest;
import com.alipay.m.cashier.service.CashierServiceManager;

public class CashierServiceImpl extends CashierService{

	/**
	 * Nothing is prepared here; every operation goes to the shared manager.
	 */
	@Override
	protected void onCreate(Bundle args) {
		
		
	}

	@Override
	protected void onDestroy(Bundle args) {
		
		
	}

	@Override
	public void refund(
			Activity fromActivity,
			CashierRefundRequest refundInfoRequest, CashierServiceCallback callback) {
		
		// The outcome reaches the caller through the callback, since the method returns nothing.
		CashierServiceManager.getInstance().refund(fromActivity, refundInfoRequest, callback);
	}

	@Override
	public void orderAndPay(Activity fromActivity,
			CashierOrderAndPayRequest payRequest, CashierServiceCallback callback) {
		
		// Order-and-pay maps to the manager's pay method.
		CashierServiceManager.getInstance().pay(fromActivity, payRequest, callback);
		
	}

}
