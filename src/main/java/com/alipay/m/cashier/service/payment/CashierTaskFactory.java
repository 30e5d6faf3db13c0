/*
 * Picks the payment task class that matches the type of a cashier request.
 */
package com.alipay.m.cashier.service.payment;

import android.app.Activity;

import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;

/**
 * Factory class for creation of payment task.
 */
public class CashierTaskFactory {

    /**
     * H5 orders get ValidatedPaymentTask, self orders get OrderPaymentTask and DTX orders get
     * CreateOrderPayTask. Any other type yields null rather than a task.
     */
    public static CashierPaymentTask create(Activity activity, CashierOrderAndPayRequest request,
                                            CashierServiceCallback callback) {
        if (request.getType() == CashierOrderAndPayRequest.ORDER_H5) {
            return new ValidatedPaymentTask(activity, request, callback);
        } else if (request.getType() == CashierOrderAndPayRequest.ORDER_SELF) {
            return new OrderPaymentTask(activity, request, callback);
        } else if (request.getType() == CashierOrderAndPayRequest.ORDER_DTX) {
            return new CreateOrderPayTask(activity, request, callback);
        } else {
            return null;
        }
    }
}
