package com.alipay.mobile.common.utils;

/** Stand-in for the merchant platform's string helper: hands on to commons-lang3. */
public class StringUtils {
    public static boolean isNotBlank(CharSequence str) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(str);
    }
}
