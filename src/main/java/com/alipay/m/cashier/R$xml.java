package com.alipay.m.cashier;

/**
 * Type byte 0x05; symbols is its only entry, index 0.
 */
public final class R$xml {
    public static final int symbols = 0x51050000;
}
