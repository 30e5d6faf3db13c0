package com.alipay.m.cashier;

/**
 * Type byte 0x02 in package 0x51, with indexes 0x00 to 0x2b and none repeated. A name also used in
 * R$id, such as guide, still gets a different ID because the type byte differs: 0x51020018 here
 * and 0x510a0022 there.
 */
public final class R$drawable {
    /**
     * The _n, _p and _s entries come right after their base entry, and each one keeps its own ID.
     */
    public static final int btn_money_btn1 = 0x51020000;
    public static final int btn_money_btn1_n = 0x51020001;
    public static final int btn_money_btn1_p = 0x51020002;
    public static final int btn_money_btn1_s = 0x51020003;
    public static final int btn_money_btn2 = 0x51020004;
    public static final int btn_money_btn2_n = 0x51020005;
    public static final int btn_money_btn2_p = 0x51020006;
    public static final int btn_money_btn3 = 0x51020007;
    public static final int btn_money_btn3_n = 0x51020008;
    public static final int btn_money_btn3_p = 0x51020009;
    public static final int btn_money_btn4 = 0x5102000a;
    public static final int btn_money_btn4_n = 0x5102000b;
    public static final int btn_money_btn4_p = 0x5102000c;
    public static final int btn_scancode = 0x5102000d;
    public static final int btn_scancode_n = 0x5102000e;
    public static final int btn_scancode_p = 0x5102000f;
    public static final int camera_n = 0x51020010;
    public static final int camera_p = 0x51020011;
    public static final int cashier_background_image = 0x51020012;
    public static final int cashier_bill_bg = 0x51020013;
    public static final int cashier_main_bg = 0x51020014;
    public static final int cashier_memo_back = 0x51020015;
    public static final int cashier_toggle_selector = 0x51020016;
    public static final int code_logo = 0x51020017;
    public static final int guide = 0x51020018;
    public static final int ic_edit_hl = 0x51020019;
    public static final int ic_edit_n = 0x5102001a;
    public static final int ic_scancode = 0x5102001b;
    public static final int ic_sonic = 0x5102001c;
    public static final int ic_stat_fail = 0x5102001d;
    public static final int ic_stat_no_qrcode = 0x5102001e;
    public static final int ic_stat_no_qrcode_03 = 0x5102001f;
    public static final int icon_result_fai = 0x51020020;
    public static final int icon_result_suc = 0x51020021;
    public static final int icon_state_x = 0x51020022;
    public static final int image_success = 0x51020023;
    public static final int img_checkout_sound = 0x51020024;
    public static final int img_error = 0x51020025;
    public static final int img_remind = 0x51020026;
    public static final int img_screen_bg = 0x51020027;
    public static final int img_transaction_below_720 = 0x51020028;
    public static final int money_ic_delete = 0x51020029;
    public static final int sound_toggle_off = 0x5102002a;
    public static final int sound_toggle_on = 0x5102002b;
}
