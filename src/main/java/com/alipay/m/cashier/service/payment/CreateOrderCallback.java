/*
 * Performs the create-order gateway call for CreateOrderPayTask and routes its reply. process
 * receives the CreateOrderRequest and calls GatewayClient.preCreate. onResult then gets that
 * response and passes it to handleResponse. handleResponse reports to the caller and then either
 * shows an error alert or opens the process screen.
 */
package com.alipay.m.cashier.service.payment;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.PreOrderResponse;
import com.alipay.m.cashier.biz.gateway.GatewayClient;
import com.alipay.m.cashier.task.TaskCallback;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.CashierNavigator;
import com.alipay.m.cashier.util.ErrorCodes;
import com.alipay.m.common.utils.DialogHelper;

/**
 * Sends the create-order request and handles its response.
 */
class CreateOrderCallback implements TaskCallback {
    final CreateOrderPayTask parent;

    CreateOrderCallback(CreateOrderPayTask parent) {
        this.parent = parent;
    }

    @Override
    public Object process(Object param) {
        return callCreateOrder((CreateOrderRequest) param);
    }

    public PreOrderResponse callCreateOrder(CreateOrderRequest createOrderRequest) {
        return GatewayClient.getInstance().preCreate(createOrderRequest);
    }

    /**
     * The caller always receives the converted result first. A failed reply with a code that
     * ErrorCodes recognizes is logged and shown in a single-button alert. A success, or a failure
     * with an unrecognized code, goes on to the process activity.
     */
    public void handleResponse(PreOrderResponse response) {
        parent.callback.onResult(parent.toOrderAndPayResponse(response));
        if (!response.success && ErrorCodes.isErrorCode(response.errorCode)) {
            CashierBehaviorLogger.logPreorderDtxBlock(response.errorCode);
            DialogHelper helper = new DialogHelper(parent.activity);
            helper.alert(null, response.errorMessage, "确定", null, null, null);
        } else {
            CashierNavigator.startProcessActivity(parent.activity, parent.toPreOrderResponse(response));
        }
    }

    @Override
    public void onResult(Object result) {
        handleResponse((PreOrderResponse) result);
    }
}
