/*
 * Adds a trade number, exposed only through a getter, to the shared request fields.
 */
package com.alipay.m.cashier.biz.model;

/**
 * 查询请求。TradeQueryStrategy 只填外部订单号，交易号留空。
 */
public class QueryRequest extends BaseRequest {
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }
}
