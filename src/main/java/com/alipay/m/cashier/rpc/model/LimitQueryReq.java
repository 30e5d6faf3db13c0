package com.alipay.m.cashier.rpc.model;

/**
 * Request of alipay.mapp.queryPaymentLimit. The limit belongs to the signed-in merchant, so the
 * request carries no fields of its own.
 */
public class LimitQueryReq extends BaseReqVO {
}
