/*
 * Receives the order-and-pay answer from TradeService and hands it to PayController together with
 * the channel taken from the OTP type.
 */
package com.alipay.m.cashier.ui.logging;

import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.service.TradeCallback;

class PayResultCallback implements TradeCallback {

    final PayController payController;

    final OtpData otpData;

    PayResultCallback(PayController payController, OtpData otpData) {
        this.payController = payController;
        this.otpData = otpData;
    }

    @Override
    public void onResult(CashierOrderAndPayResponse cashierOrderAndPayResponse) {
        // Any OTP type other than soundwave counts as channel 1.
        int channel = 1;
        CashierBehaviorLogger.logOrderAndPayCallBack(cashierOrderAndPayResponse);
        // soundwave payments are reported as channel 2
        if ("soundwave".equals(this.otpData.getType())) {
            channel = 2;
        }
        this.payController.handleOrderAndPayResult(channel, cashierOrderAndPayResponse);
    }
}
