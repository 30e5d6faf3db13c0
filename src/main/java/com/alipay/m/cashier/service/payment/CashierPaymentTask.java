/*
 * Base for the payment flows that CashierTaskFactory builds. It holds the activity, request and
 * caller callback, which every subclass and the callbacks reaching back into it share. Subclasses
 * extend prepare to start their request after the pre-order log entry. The abstract converters
 * turn a gateway reply into the two response types the caller receives.
 */
package com.alipay.m.cashier.service.payment;

import android.app.Activity;

import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;

/**
 * The task of handling payment flow.
 */
public abstract class CashierPaymentTask {

    public Activity activity;
    public CashierOrderAndPayRequest request;
    public CashierServiceCallback callback;

    public CashierPaymentTask(Activity activity, CashierOrderAndPayRequest request, CashierServiceCallback callback) {
        this.activity = activity;
        this.request = request;
        this.callback = callback;
    }

    public void prepare() {
        CashierBehaviorLogger.logPreorderRpc();
    }

    /**
     * Each subclass casts the argument to its own gateway response type, so it must be the object
     * its request task returned.
     */
    protected abstract CashierPreorderResponse toPreOrderResponse(Object o);

    protected abstract CashierOrderAndPayResponse toOrderAndPayResponse(Object o);

    protected abstract Object buildRequest();
}
