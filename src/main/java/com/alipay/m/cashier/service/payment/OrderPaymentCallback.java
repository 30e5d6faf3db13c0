/*
 * Runs the pre-order call for the self and H5 order flows and turns its reply into caller
 * notifications, alerts or navigation. process receives the OrderPaymentRequest sent by
 * AgentRewardPayment.sendPreOrder and calls PaymentServiceImpl.preOrder. onResult passes that
 * reply to handleResponse. Everything the caller sees, including the activity, the callback and
 * the converters, is reached through owner.parent, the OrderPaymentTask.
 */
package com.alipay.m.cashier.service.payment;

import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.task.TaskCallback;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.CashierNavigator;
import com.alipay.m.cashier.util.ReceiptErrorCodes;
import com.alipay.m.common.utils.DialogHelper;

/**
 * Calls PaymentServiceImpl.preOrder and handles its response.
 */
class OrderPaymentCallback implements TaskCallback {
    final AgentRewardPayment owner;

    OrderPaymentCallback(AgentRewardPayment parent) {
        owner = parent;
    }

    @Override
    public Object process(Object param) {
        return callOrderPayment((OrderPaymentRequest) param);
    }

    public PreOrderResponse callOrderPayment(OrderPaymentRequest orderRequest) {
        return PaymentServiceImpl.getInstance().preOrder(orderRequest);
    }

    /**
     * The caller is notified with the converted result before any dialog or navigation, except for
     * detail error code 2000, whose own result is sent below instead.
     */
    public void handleResponse(PreOrderResponse response) {
        if (!"2000".equals(response.getDetailErrorCode())) {
            owner.parent.callback.onResult(owner.parent.toOrderAndPayResponse(response));
        }

        // Only failures whose detail code ReceiptErrorCodes knows raise an alert. When
        // CashierNavigator says a restriction alert is needed, the alert gets a second button that
        // leads to LimitDialogClickListener; otherwise it has one confirm button.
        if (response.getResult() == BaseResponse.FAIL && ReceiptErrorCodes.isKnownErrorCode(response.getDetailErrorCode())) {
            CashierBehaviorLogger.logPreorderBlock(response.getDetailErrorCode());
            DialogHelper helper = new DialogHelper(owner.parent.activity);
            if (CashierNavigator.isRestrictionAlertNeeded(response)) {
                helper.alert(null, response.getDisplayMessage(), "取消", null, "提高上限", new LimitDialogClickListener(this));
            } else {
                String displayMessage = response.getDisplayMessage();
                // For BEYOND_PER_RECEIPT_RESTRICTION without the NEED_ALERT flag, a fixed
                // maximum-limit text replaces the server's message. For example, that same code
                // with needAlert equal to NEED_ALERT keeps its own display message.
                boolean beyondPerRestriction = "BEYOND_PER_RECEIPT_RESTRICTION".equals(response.getDetailErrorCode())
                    && response.getNeedAlert() != PreOrderResponse.NEED_ALERT;
                displayMessage = beyondPerRestriction ? "已达最大额度" : displayMessage;
                helper.alert(null, displayMessage, "确定", null, null, null);
            }
        } else if ("2000".equals(response.getDetailErrorCode())) {
            // This result differs from toOrderAndPayResponse by leaving isForOutside unset.
            CashierOrderAndPayResponse result = new CashierOrderAndPayResponse();
            result.result = response.getResult();
            result.errorCode = response.getDetailErrorCode();
            result.errorMsg = response.getDetailErrorDesc();
            result.displayMsg = response.getDisplayMessage();
            result.isPreOrder = 1;
            owner.parent.callback.onResult(result);
        } else {
            // Every remaining case, including success and failures with unknown codes, opens the
            // process screen with the converted pre-order response.
            CashierNavigator.startProcessActivity(owner.parent.activity, owner.parent.toPreOrderResponse(response));
        }
    }

    @Override
    public void onResult(Object result) {
        handleResponse((PreOrderResponse) result);
    }
}
