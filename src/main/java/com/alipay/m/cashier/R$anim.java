package com.alipay.m.cashier;

/**
 * Type byte 0x04 in package 0x51; move_right is entry 1.
 */
public final class R$anim {
    public static final int move_left = 0x51040000;
    public static final int move_right = 0x51040001;
}
