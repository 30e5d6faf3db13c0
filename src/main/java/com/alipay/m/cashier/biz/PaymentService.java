/*
 * Contract for the cashier's four gateway operations (pre-order, pay, query and refund), each
 * taking a request model and returning its matching response model.
 */
package com.alipay.m.cashier.biz;

import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.PayResponse;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.QueryResponse;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.biz.model.RefundResponse;

/**
 * 支付服务
 *
 */
public interface PaymentService {
    /**
     * 预下单
     */
    PreOrderResponse preOrder(OrderPaymentRequest request);

    /**
     * Shares its request type with preOrder, so the request class alone does not tell the two
     * apart.
     */
    PayResponse pay(OrderPaymentRequest request);

    /**
     * 查询订单
     */
    QueryResponse query(QueryRequest request);

    /**
     * 退款
     */
    RefundResponse refund(RefundRequest request);
}
