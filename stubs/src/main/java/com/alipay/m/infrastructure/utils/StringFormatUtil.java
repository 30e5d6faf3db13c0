package com.alipay.m.infrastructure.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the merchant platform's formatting helper for amounts and times. */
public class StringFormatUtil {
    /** Two decimals with grouped thousands, e.g. 1234.5 gives "1,234.50". */
    public static String getMoneyFormatString(Number number) {
        return String.format(Locale.US, "%,.2f", new BigDecimal(number.toString()));
    }

    /** Two decimals without grouping, e.g. 1234.5 gives "1234.50". */
    public static String getMoneyFormatStringTrip(Number number) {
        return String.format(Locale.US, "%.2f", new BigDecimal(number.toString()));
    }

    /** The waiting pages' amount text: the amount string formatted for display. */
    public static String processAmount(String amount) {
        return getMoneyFormatString(new BigDecimal(amount));
    }

    public static String getCurrentDateLongFmtStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
