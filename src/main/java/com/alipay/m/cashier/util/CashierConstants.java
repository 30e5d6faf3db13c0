/*
 * Shared constants for the cashier module: string key names for the pre-order and
 * order-and-payment responses, memo, first-run flag, operation text and user id, three mode values
 * 1 to 3, an attempt limit of 3, and fixed app, product, scene and source codes.
 */
package com.alipay.m.cashier.util;

/**
 * @brief 收银模块常量
 * 
 */
public class CashierConstants {
    public static final String preOrderResponseKey = "preOrderResponse";        // 订单预校验responseKey

    public static final String orderAndPaymentResponseKey = "OrderAndPaymentResponse";// 订单创建、支付 responseKey
    
    public static final String memoKey = "memo";

    public static final String isFirstKey = "isFirst";

    public static final String operateExplainKey = "operate_explain";

    public static final int   modeOne = 1;

    public static final int   modeTwo = 2;

    public static final int   modeThree = 3;

    public static final int   maxAttempts = 3;

    public static final String merchantAppCode = "merchantapp";

    public static final String productCode = "007220";

    public static final String sceneCode = "22001";

    public static final String sourceCode = "0156";

    public static final String userIdKey = "USER_ID";

}
