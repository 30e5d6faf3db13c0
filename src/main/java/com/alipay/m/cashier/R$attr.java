package com.alipay.m.cashier;

/**
 * Declares no attribute IDs, so any reference to an R$attr member fails to compile.
 */
public final class R$attr {
}
