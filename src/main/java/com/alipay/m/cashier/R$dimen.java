package com.alipay.m.cashier;

/**
 * Each value packs package 0x51, type 0x06 and an entry index, so 0x5106000a is entry 10. These
 * constants are inlined where they are read, so a changed value needs every user recompiled.
 */
public final class R$dimen {
    /**
     * Index order differs from declaration order here: keyboard_number_size below holds entry 0
     * and keyboard_font_eq_size entry 1.
     */
    public static final int keyboard_font_size = 0x51060002;
    public static final int keyboard_font_eq_size = 0x51060001;
    public static final int keyboard_number_size = 0x51060000;
    public static final int keyboard_sum_size = 0x51060003;
    public static final int keyboard_sum_height = 0x51060004;
    public static final int keyboard_memo_edit_wh = 0x51060005;
    public static final int keyboard_padding = 0x51060006;
    public static final int keyboard_grid_padding = 0x51060007;
    public static final int keyboard_font_bottom = 0x51060008;
    public static final int cashier_memo_margin_top = 0x51060009;
    public static final int cashier_memo_margin_bottom = 0x5106000a;
    public static final int cashier_memo_margin_lf = 0x5106000b;
    public static final int cashier_memo_tips_margin_lf = 0x5106000c;
    public static final int cashier_memo_tips2_h = 0x5106000d;
    public static final int cashier_memo_size = 0x5106000e;
    public static final int cashier_memo_tips_size = 0x5106000f;
    public static final int cashier_memo_tips2_size = 0x51060010;
    public static final int cashier_toggleButton_wh = 0x51060011;
    public static final int cashier_img_margin_top = 0x51060012;
    public static final int cashier_amount_margin_bottom = 0x51060013;
    public static final int cashier_amount_margin_top = 0x51060014;
    public static final int cashier_tips_margin_bottom = 0x51060015;
    public static final int cashier_yuan_margin_left = 0x51060016;
    public static final int cashier_amount_size = 0x51060017;
    public static final int cashier_amount_yuan_size = 0x51060018;
    public static final int cashier_amount_tips_size = 0x51060019;
    public static final int cashier_sound_h = 0x5106001a;
    public static final int cashier_sound_tips_margin_top = 0x5106001b;
    public static final int cashier_sound_mave_margin_top = 0x5106001c;
    public static final int cashier_sound_tips_size = 0x5106001d;
    public static final int cashier_scan_tips_size = 0x5106001e;
    public static final int cashier_scan_tips_margin_top = 0x5106001f;
    public static final int cashier_scan_btn_wh = 0x51060020;
    public static final int cashier_btn_margin = 0x51060021;
    public static final int cashier_left_margin = 0x51060022;
    public static final int cashier_right_margin = 0x51060023;
    public static final int cashier_top_margin = 0x51060024;
    public static final int cashier_bottom_margin = 0x51060025;
    /**
     * dialog_font_size below holds 0x26, ahead of this 0x27; each index appears only once within
     * the type.
     */
    public static final int cashier_result_size = 0x51060027;
    public static final int dialog_font_size = 0x51060026;
    public static final int cashier_result_success_size = 0x51060028;
    public static final int cashier_result_notice_size = 0x51060029;
    public static final int cashier_result_margin_left = 0x5106002a;
    public static final int cashier_result_margin_top = 0x5106002b;
  
}
