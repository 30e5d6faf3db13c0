/*
 * Payment service that never calls the network: pre-order always succeeds with a fixed image link,
 * query always reports an unknown state, and the outcome of pay is chosen by the total fee string.
 */
package com.alipay.m.cashier.biz;

import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.PayResponse;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.QueryResponse;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.biz.model.RefundResponse;
import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;

public class MockPaymentService implements PaymentService {
    @Override
    public PreOrderResponse preOrder(OrderPaymentRequest request) {
        return PreOrderResponse.getSuccessResponse("http://wenwen.soso.com/p/20101219/20101219020441-223198799.jpg");
    }

    @Override
    public PayResponse pay(OrderPaymentRequest request) {

        // Matching is on the exact fee string, so "1" gives a failure, "2" a success with a quota
        // alert and a discount of 50, and any other value, including "1.00", a plain success; a
        // null fee throws here.
        if(request.getTotalFee().equals("1")){
            return PayResponse.getFailResponse("mockeLoginName", "23234.20");
        }if(request.getTotalFee().equals("2")){
            PayResponse succReponse = PayResponse.getSuccessReponse("测试用户", "mockeLoginName", "738.56");
            succReponse.setQuotaAlert(true);

            CashierDiscountInfo discountInfo = new CashierDiscountInfo();
            discountInfo.setDiscountAmount("50");
            discountInfo.setDiscountNames("满一百立减五十元");

            succReponse.setDiscountInfo(discountInfo);
            return succReponse;
        } else{
            //其他
            return PayResponse.getSuccessReponse("测试用户", "mockeLoginName", "738.56");
        }
    }

    @Override
    public QueryResponse query(QueryRequest request) {
        return QueryResponse.createUnknown();
    }

    @Override
    public RefundResponse refund(RefundRequest request) {
        return null;
    }
}
