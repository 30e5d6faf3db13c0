package com.alipay.m.cashier;

/**
 * Layouts use type byte 0x03. The fourteen entries take indexes 0x00 to 0x0d in name order, so
 * each value is 0x51030000 plus its position.
 */
public final class R$layout {
    public static final int activity_cashier = 0x51030000;
    public static final int activity_cashier_process = 0x51030001;
    public static final int activity_order_memo = 0x51030002;
    public static final int activity_order_place = 0x51030003;
    public static final int activity_preorder = 0x51030004;
    public static final int activity_preorder_memo = 0x51030005;
    public static final int cashier_keyboard = 0x51030006;
    public static final int dialog_cancel_cashier = 0x51030007;
    public static final int dialog_guide = 0x51030008;
    public static final int fragment_result_fail = 0x51030009;
    public static final int fragment_result_success = 0x5103000a;
    public static final int fragment_waiting_payer = 0x5103000b;
    public static final int fragment_waiting_qrcode = 0x5103000c;
    public static final int fragment_waiting_soundwave = 0x5103000d;
}
