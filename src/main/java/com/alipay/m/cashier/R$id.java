package com.alipay.m.cashier;

/**
 * View IDs use type byte 0x0a. Values must stay unique within this type, because a lookup by ID in
 * a view tree returns a single view. Names shared with other types, such as btn_enter, pay_amount
 * or guide, resolve to separate values there.
 */
public final class R$id {
    /**
     * Entry 0 of the type: 0x510a0000 splits into package 0x51, type 0x0a and index 0x0000.
     */
    public static final int cashier_fragment = 0x510a0000;
    public static final int sound_wave_toggleButton = 0x510a0001;
    public static final int message = 0x510a0002;
    public static final int et = 0x510a0003;
    public static final int cashier_memo_btn = 0x510a0004;
    public static final int tips2 = 0x510a0005;
    public static final int tv = 0x510a0006;
    public static final int content = 0x510a0007;
    public static final int displaylauout = 0x510a0008;
    public static final int memobtn = 0x510a0009;
    public static final int amountSum = 0x510a000a;
    public static final int scrollView = 0x510a000b;
    public static final int amountInput = 0x510a000c;
    public static final int key_board_view = 0x510a000d;
    public static final int num_row1 = 0x510a000e;
    public static final int number1 = 0x510a000f;
    public static final int number2 = 0x510a0010;
    public static final int number3 = 0x510a0011;
    public static final int btn_delete = 0x510a0012;
    public static final int num_row2 = 0x510a0013;
    public static final int number4 = 0x510a0014;
    public static final int number5 = 0x510a0015;
    public static final int number6 = 0x510a0016;
    public static final int btn_clear = 0x510a0017;
    public static final int two_3_btn_row = 0x510a0018;
    public static final int num_row3 = 0x510a0019;
    public static final int number7 = 0x510a001a;
    public static final int number8 = 0x510a001b;
    public static final int number9 = 0x510a001c;
    public static final int num_row4 = 0x510a001d;
    public static final int number0 = 0x510a001e;
    public static final int number_dot = 0x510a001f;
    public static final int btn_plus = 0x510a0020;
    public static final int btn_enter = 0x510a0021;
    public static final int guide = 0x510a0022;
    public static final int iv = 0x510a0023;
    public static final int backButton = 0x510a0024;
    public static final int result_panel = 0x510a0025;
    public static final int tv_amount = 0x510a0026;
    public static final int btn_panel = 0x510a0027;
    public static final int left_button = 0x510a0028;
    public static final int right_button = 0x510a0029;
    public static final int tv_notice = 0x510a002a;
    public static final int order_amount_panel = 0x510a002b;
    public static final int tv_order_amount = 0x510a002c;
    public static final int discount_amount_panel = 0x510a002d;
    public static final int tv_discount_amount = 0x510a002e;
    public static final int discount_names_panel = 0x510a002f;
    public static final int tv_discount_name = 0x510a0030;
    public static final int payer_name_panel = 0x510a0031;
    public static final int tv_payer_name = 0x510a0032;
    public static final int qrCodeArea = 0x510a0033;
    public static final int payer_user_name = 0x510a0034;
    public static final int pay_amount_panel = 0x510a0035;
    public static final int pay_amount = 0x510a0036;
    public static final int center_image_frame = 0x510a0037;
    public static final int no_qrcode_image = 0x510a0038;
    public static final int soundImage = 0x510a0039;
    public static final int qrCodeImage = 0x510a003a;
    public static final int sound_sensor_area = 0x510a003b;
    public static final int acousticSensingTextView = 0x510a003c;
    public static final int drawInductionLayout = 0x510a003d;
    public static final int bar_code_button = 0x510a003e;
    public static final int payer_name = 0x510a003f;
    public static final int bar_code = 0x510a0040;
    /**
     * menu_clear and menu_settings are view IDs in type 0x0a. They are separate from the menu
     * resources in R$menu, which use type 0x09.
     */
    public static final int menu_clear = 0x510a0041;
    public static final int menu_settings = 0x510a0042;
}
