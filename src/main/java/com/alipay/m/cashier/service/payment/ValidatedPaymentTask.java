/*
 * Builds the order payment request by copying fields from the request URL through
 * CashierRefectUtil, then checks it against the signed-in operator. Only a valid request goes on
 * to the inherited agent lookup and pre-order. An invalid one is answered at once with an
 * ILLEGAL_ARGUMENT failure, and the null return stops OrderPaymentTask.prepare.
 */
package com.alipay.m.cashier.service.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.util.CashierRefectUtil;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;

/**
 * The payment task for orders whose fields are taken from the request URL.
 */
public class ValidatedPaymentTask extends OrderPaymentTask {

    public ValidatedPaymentTask(Activity activity, CashierOrderAndPayRequest request, CashierServiceCallback callback) {
        super(activity, request, callback);
    }

    @Override
    protected Object buildRequest() {
        return buildOrderPaymentRequest();
    }

    @Override
    protected OrderPaymentRequest buildOrderPaymentRequest() {
        orderRequest = new OrderPaymentRequest();
        CashierRefectUtil.setAllField(orderRequest, request.getUrl());
        // Keeps the raw URL so that toPreOrderResponse can hand it back as originalRequest.
        orderRequest.setOriginalRequest(request.getUrl());
        if (isValidRequest(orderRequest)) {
            return orderRequest;
        } else {
            CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
            response.result = BaseResponse.FAIL;
            response.errorCode = "ILLEGAL_ARGUMENT";
            response.errorMsg = "参数错误";
            response.displayMsg = "参数错误";
            response.isPreOrder = 1;
            // The caller is told of the failure here; the null return makes prepare stop without
            // sending anything.
            callback.onResult(response);
            return null;
        }
    }

    /**
     * Passes only with a signed-in operator and a positive total fee. An operator ID or seller ID
     * that is present must match the operator's operator ID or user ID, and a seller ID or a
     * seller email must be present. For example, a URL with a positive fee, no operator ID and
     * only a seller email passes.
     */
    public static boolean isValidRequest(OrderPaymentRequest request) {
        LoginExtService loginApi = AlipayMerchantApplication.getInstance().getMicroApplicationContext()
            .getExtServiceByInterface(LoginExtService.class.getName());
        LoginOperatorInfo operator = loginApi.getCurrentOperator();
        return operator != null && CashierUiUtil.isPositiveAmount(request.getTotalFee())
            && (TextUtils.isEmpty(request.getOperatorId()) || request.getOperatorId().equals(operator.getOperatorId()))
            && (TextUtils.isEmpty(request.getSellerId()) || request.getSellerId().equals(operator.getUserId()))
            && (!TextUtils.isEmpty(request.getSellerId()) || !TextUtils.isEmpty(request.getSellerEmail()));
    }
}
