package com.alipay.m.infrastructure.integration;

/** Stand-in for the merchant platform's app ids: the cashier (this module), the portal and the bill list. */
public class MerchantAppID {
    public static final String CASHIER = "cashier";
    public static final String PORTAL = "portal";
    public static final String BILL = "bill";
}
