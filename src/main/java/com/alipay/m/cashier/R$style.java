package com.alipay.m.cashier;

/**
 * Styles use type byte 0x08; AppBaseTheme is entry 5, after the key styles.
 */
public final class R$style {
    public static final int key = 0x51080000;
    public static final int key_number = 0x51080001;
    public static final int key_control = 0x51080002;
    public static final int key_sum = 0x51080003;
    public static final int key_enter = 0x51080004;
    public static final int AppBaseTheme = 0x51080005;
}
