/*
 * Sets out the cashier entry points that other modules call through the framework's
 * ExternalService. The two operations are pay for an order and refund a trade. Each one takes the
 * calling Activity, a request object and a callback.
 */
package com.alipay.m.cashier.extservice;

import android.app.Activity;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierRefundRequest;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class CashierService extends ExternalService {
	
    /**
     * The outcome reaches the caller through callback.onResult, not through a return value.
     */
    public abstract void orderAndPay(Activity activity, CashierOrderAndPayRequest request, CashierServiceCallback callback);
    
    public abstract void refund(Activity activity, CashierRefundRequest request, CashierServiceCallback callback);

}
