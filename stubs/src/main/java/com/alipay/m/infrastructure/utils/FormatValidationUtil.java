package com.alipay.m.infrastructure.utils;

/** Stand-in for the merchant platform's input validation helper. */
public class FormatValidationUtil {
    /** Digits, an optional dot and at most two decimals: "05" and "." pass, "5.123" and "5+" fail. */
    public static boolean isValidMoneyInput(String input) {
        return input.matches("\\d*(\\.\\d{0,2})?");
    }
}
