/*
 * Starts a refund from a CashierRefundRequest: execute converts it to a RefundRequest and runs it
 * in an AsyncRequestTask. That task's RefundCallbackHandler sends the request and later reports a
 * CashierRefundResponse to callback. The activity, request and callback given to the constructor
 * are the state the task and handler rely on.
 */
package com.alipay.m.cashier.service.refund;

import android.app.Activity;

import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.biz.model.RefundResponse;
import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierRefundRequest;
import com.alipay.m.cashier.extservice.model.CashierRefundResponse;
import com.alipay.m.cashier.task.AsyncRequestTask;

public class RefundExecutor {
    public CashierServiceCallback callback;
    public CashierRefundRequest  request;
    public Activity activity;

    public RefundExecutor(Activity activity, CashierRefundRequest request, CashierServiceCallback callback) {
        this.activity = activity;
        this.request = request;
        this.callback = callback;
    }


    private RefundRequest toRefundRequest(CashierRefundRequest request) {
        RefundRequest refundRequest = new RefundRequest();
        refundRequest.setOutRequestNo(request.getTradeNo());
        refundRequest.setAmount(request.getAmount());
        refundRequest.setTradeNo(request.getTradeNo());
        refundRequest.setRefundReason(request.getRefundReason());
        // The password is copied as given; RefundCallbackHandler encrypts it before sending.
        refundRequest.setPassword(request.getPassword());

        return refundRequest;
    }

    CashierRefundResponse toCashierResponse(RefundResponse response) {
        CashierRefundResponse resp = new CashierRefundResponse();
        resp.setBuyerLogonId(response.getBuyerLogonId());
        resp.setBuyerUserId(response.getBuyerUserId());
        resp.setFundChange(response.getFundChange());
        resp.setResult(response.getResult());
        resp.setTradeNo(response.getTradeNo());
        // The reply's resultCode and displayMessage become errorCode and errorMsg; result is
        // copied unchanged.
        resp.setErrorCode(response.getResultCode());
        resp.setErrorMsg(response.getDisplayMessage());

        return resp;
    }

    public void execute(){
        RefundRequest req = toRefundRequest(request);
        // A new handler per call ties this executor's callback to the task's result.
        AsyncRequestTask<RefundRequest,RefundResponse> task = new AsyncRequestTask<RefundRequest, RefundResponse>(activity, new RefundCallbackHandler(this));
        task.execute(req);
    }
}
