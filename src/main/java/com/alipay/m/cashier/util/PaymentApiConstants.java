/*
 * Holds string constants for the acquiring gateway. These are API method names, two product codes,
 * status values and error messages for gateway calls. Nothing here computes anything; other code
 * sends these values or compares against them.
 */
package com.alipay.m.cashier.util;

public class PaymentApiConstants {
    /** 退款网关接口 */
    public static final String REFUND_API = "alipay.acquire.order.refund";

    /** 查询网关接口 */
    public static final String QUERY_API = "alipay.acquire.order.query";

    /** 预创建网关接口 */
    public static final String PRECREATE_API = "alipay.acquire.order.precreate";

    /** 创建并支付接口 */
    public static final String CREATE_AND_PAY_API = "alipay.acquire.order.createandpayment";

    /** 产品码A */
    public static final String ORDER_PRODUCT_CODE_A = "AC0002000000020001";

    /** 产品码B */
    public static final String ORDER_PRODUCT_CODE_B = "AC0002000000020003";

    /** 未知 */
    public static final String STATUS_UNKNOWN = "UNKNOWN";

    /** 成功 */
    public static final String STATUS_SUCCESS = "SUCCESS";

    /** 失败 */
    public static final String STATUS_FAIL = "FAIL";

    /** 处理中 */
    public static final String STATUS_IN_PROCESS = "INPROCESS";

    /**
     * 未调用网关异常 错误信息
     */
    public static final String GATEWAY_CALL_FAILED_MSG = "网关调用失败";

    /**
     * 参数错误
     */
    public static final String PARAM_ERROR_MSG = "参数错误";

    /**
     * Status value for an illegal argument, kept as its own constant beside the PARAM_ERROR_MSG
     * text.
     */
    public static final String STATUS_ILLEGAL_ARGUMENT             = "ILLEGAL_ARGUMENT";


}
