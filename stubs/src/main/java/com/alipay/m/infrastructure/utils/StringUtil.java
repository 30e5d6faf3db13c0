package com.alipay.m.infrastructure.utils;

import org.apache.commons.lang3.StringUtils;

/** Stand-in for the merchant platform's string helper: hands on to commons-lang3. */
public class StringUtil {
    public static boolean equals(String a, String b) {
        return StringUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringUtils.equalsIgnoreCase(a, b);
    }

    public static boolean isBlank(CharSequence str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(CharSequence str) {
        return StringUtils.isNotBlank(str);
    }

    public static boolean isEmpty(CharSequence str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return StringUtils.isNotEmpty(str);
    }

    public static String left(String str, int len) {
        return StringUtils.left(str, len);
    }

    public static int lastIndexOf(String str, String searchStr) {
        return StringUtils.lastIndexOf(str, searchStr);
    }

    public static String reverse(String str) {
        return StringUtils.reverse(str);
    }

    /** Splits on whitespace. */
    public static String[] split(String str) {
        return StringUtils.split(str);
    }
}
