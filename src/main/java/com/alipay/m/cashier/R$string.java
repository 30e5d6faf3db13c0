package com.alipay.m.cashier;

/**
 * String IDs use type byte 0x07. Declaration order does not follow index order: action_clear holds
 * 0x0f while action_sum holds 0x10, and payer (0x24) comes before pay_amount (0x25). Moving lines
 * around changes nothing, but editing a value points reads at another string.
 */
public final class R$string {
    public static final int app_name = 0x51070000;
    public static final int action_cash = 0x51070001;
    public static final int memeo_hint_text = 0x51070002;
    public static final int num_sum = 0x51070003;
    /**
     * num_0 to num_9 take consecutive indexes 0x04 to 0x0d, so num_n equals num_0 plus n. For
     * example, num_7 is 0x51070004 + 7 = 0x5107000b, and num_dot follows at 0x0e.
     */
    public static final int num_0 = 0x51070004;
    public static final int num_1 = 0x51070005;
    public static final int num_2 = 0x51070006;
    public static final int num_3 = 0x51070007;
    public static final int num_4 = 0x51070008;
    public static final int num_5 = 0x51070009;
    public static final int num_6 = 0x5107000a;
    public static final int num_7 = 0x5107000b;
    public static final int num_8 = 0x5107000c;
    public static final int num_9 = 0x5107000d;
    public static final int num_dot = 0x5107000e;
    public static final int action_sum = 0x51070010;
    public static final int action_clear = 0x5107000f;
    public static final int btn_enter = 0x51070011;
    public static final int pls_input_amount = 0x51070012;
    public static final int action_memo = 0x51070013;
    public static final int hint_memo = 0x51070014;
    public static final int tips_memo_num_pre = 0x51070015;
    public static final int tips_memo_num_suf = 0x51070016;
    public static final int hint_memo_save = 0x51070017;
    public static final int hint_memo_save_no = 0x51070018;
    public static final int hint_memo_save_yes = 0x51070019;
    public static final int action_save = 0x5107001a;
    public static final int hint_memo_close = 0x5107001b;
    public static final int hint_memo_close_no = 0x5107001c;
    public static final int hint_memo_close_yes = 0x5107001d;
    public static final int hint_plus_more_than_20 = 0x5107001e;
    public static final int cancle_order_text = 0x5107001f;
    public static final int exeed_quota_limit = 0x51070020;
    public static final int btn_cancel = 0x51070021;
    public static final int btn_confirm_cancel_order = 0x51070022;
    public static final int cashier_title = 0x51070023;
    public static final int pay_amount = 0x51070025;
    public static final int payer = 0x51070024;
    public static final int scan_bar_code = 0x51070026;
    public static final int waiting_for_pay = 0x51070027;
    public static final int yuan = 0x51070028;
    public static final int finish = 0x51070029;
    public static final int goto_bench = 0x5107002a;
    public static final int goto_bill = 0x5107002b;
    public static final int look_bill = 0x5107002c;
    public static final int goto_bill_operator = 0x5107002d;
    public static final int order_timeout = 0x5107002e;
    public static final int pls_waiting = 0x5107002f;
    public static final int subject_prefix = 0x51070030;
    public static final int qrcode_fail = 0x51070031;
    public static final int sense_area = 0x51070032;
    public static final int btn_expand_limit = 0x51070033;
    public static final int max_limit_reached = 0x51070034;
    public static final int expand_limit_info_admin = 0x51070035;
    public static final int expand_limit_info_operator = 0x51070036;
    public static final int qr_code_pay = 0x51070037;
    /**
     * Index 0x39 comes after bar_code_pay's 0x38, which is declared below it. dialog_msg_restore
     * likewise holds 0x3e, between 0x3d and 0x3f.
     */
    public static final int sound_wave_pay = 0x51070039;
    public static final int input_pay_code = 0x5107003a;
    public static final int bar_code_pay = 0x51070038;
    public static final int attention = 0x5107003b;
    public static final int dialog_cancel_line21 = 0x5107003c;
    public static final int dialog_cancel_line22 = 0x5107003d;
    public static final int cashier_fail = 0x5107003f;
    public static final int cashier_fail_notice = 0x51070040;
    public static final int dialog_msg_restore = 0x5107003e;
    public static final int pay_success = 0x51070041;
    public static final int real_amount_hint = 0x51070042;
    public static final int discount_amount_hint = 0x51070043;
    public static final int discount_names_hint = 0x51070044;
    public static final int payer_name_hint = 0x51070045;
}
