package com.alipay.m.infrastructure.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** Stand-in for the merchant platform's id helper. */
public class UUIDUtil {
    /** yyyyMMdd followed by the hex digits of a random UUID. */
    public static String getDateStartedUudiStr() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + UUID.randomUUID().toString().replace("-", "");
    }
}
