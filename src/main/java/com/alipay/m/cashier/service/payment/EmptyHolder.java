/*
 * Declares a package-private class that has no members at all.
 */
package com.alipay.m.cashier.service.payment;

class EmptyHolder {
}
