package com.alipay.m.cashier;

/**
 * Menu resources use type byte 0x09; slide_menu is entry 1.
 */
public final class R$menu {
    public static final int order_memo = 0x51090000;
    
    public static final int slide_menu = 0x51090001;
}
