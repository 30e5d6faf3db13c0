/*
 * Queries a trade by outTradeNo through PaymentServiceImpl.query and copies the reply into a
 * CashierOrderAndPayResponse; execute runs buildRequest, the query and toResponse in that order.
 */
package com.alipay.m.cashier.service.query;

import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.QueryResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

public class TradeQueryStrategy extends QueryStrategy {

    public TradeQueryStrategy(CashierPreorderResponse response) {
        super(response);
    }

    @Override
    protected Object buildRequest() {
        QueryRequest req = new QueryRequest();
        // Only the outTradeNo from the preorder identifies the trade; no other request field is
        // set.
        req.setOutTradeNo(preorderResponse.outTradeNo);

        return req;
    }

    @Override
    protected CashierOrderAndPayResponse toResponse(Object o) {
        QueryResponse res = (QueryResponse) o;
        CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
        // The reply's result is passed through unchanged, unlike the status mapping in
        // FundOrderQueryStrategy.
        response.result = res.getResult();
        response.errorCode = res.getDetailErrorCode();
        response.errorMsg = res.getDetailErrorDesc();
        response.displayMsg = res.getDisplayMessage();
        response.outTradeNo = res.getOutTradeNo();//外部订单号
        response.payAmount = res.getAmount();
        response.discountInfo = res.getDiscountInfo();
        response.payerName = res.getBuyerName();
        // The boolean alert flag becomes 1 when set and 0 otherwise.
        response.quotaAlert = res.isQuotaAlert() ? 1 : 0;
        response.tradeNo = res.getTradeNo();
        // The type is copied from the preorder, not from the reply.
        response.type = preorderResponse.type;

        return response;
    }

    @Override
    public  CashierOrderAndPayResponse execute() {
        QueryRequest req = (QueryRequest) buildRequest();

        return toResponse(PaymentServiceImpl.getInstance().query(req));
    }
}
