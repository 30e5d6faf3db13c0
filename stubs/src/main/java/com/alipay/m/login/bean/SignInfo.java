package com.alipay.m.login.bean;

/**
 * Stand-in for the merchant platform's sign-in contract info of an operator: the payment timeout
 * rule the cashier sends with its orders (e.g. "30m").
 */
public class SignInfo {
    private String paymentTimeout;

    public String getPaymentTimeout() {
        return paymentTimeout;
    }

    public void setPaymentTimeout(String paymentTimeout) {
        this.paymentTimeout = paymentTimeout;
    }
}
