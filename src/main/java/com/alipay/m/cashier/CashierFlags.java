/*
 * Exposes one constant boolean flag, set to true.
 */
package com.alipay.m.cashier;

public final class CashierFlags {

    /**
     * As a compile-time constant, this is inlined into callers, so changing it requires
     * recompiling them.
     */
    public static final boolean enabled = true;
}
