/*
 * Copies the key=value pairs of a query string onto an OrderPaymentRequest by reflection.
 * setAllField splits the string, turns each key into a setter name with getSetterName, and decodes
 * each value with the charset named in the same string. It then calls setField, which tries the
 * request class and after that its direct superclass. Every failure is logged and skipped, so a
 * key with no matching setter does not stop the remaining pairs.
 */
package com.alipay.m.cashier.util;

import android.text.TextUtils;

import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 反射工具类，将url参数设置到请求对象中
 */
public class CashierRefectUtil {

    public static final String CHARSET = "_input_charset";

    public static final String TAG = "CashierRefectUtil";


    /** 下划线 */
    public static final char UNDERLINE = '_';


    /**
     * 按url中_input_charset指定的编码解码一个参数值；编码不支持或值中有残缺的%转义时原样返回
     */
    private static String decode(String url, String value) {
        String decode = value;
        if (!TextUtils.isEmpty(url)) {
            // The whole query string is scanned again for the charset pair on each call. Only the
            // first _input_charset entry is used, and without one the value is returned undecoded.
            String[] items = url.split("&");
            for (int i = 0; i < items.length; i++) {
                String kv[] = items[i].split("=");
                if (kv.length == 2) {
                    if (kv[0].equals(CHARSET)) {
                        LogCatLog.d(TAG, CHARSET + "=" + kv[1]);
                        try {
                            decode = URLDecoder.decode(decode, kv[1]);
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        return decode;
    }


    /**
     * Url的key设置到对象中
     */
    public static void setAllField(OrderPaymentRequest orderRequest, String url) {
        LogCatLog.d(TAG, "before decode url =" + url);

        if (!TextUtils.isEmpty(url)) {
            String[] items = url.split("&");
            for (int i = 0; i < items.length; i++) {
                // Pairs that do not split into exactly two parts are skipped: "a=" gives one part
                // and "a=b=c" gives three. "=b" passes here but gets an empty setter name, which
                // setField ignores.
                String kv[] = items[i].split("=");
                if (kv.length == 2) {
                    // Empty values are skipped, so a setter is never called with "".
                    if (!TextUtils.isEmpty(kv[1])) {
                        LogCatLog.d(TAG, "kv[0]=" + kv[0]);
                        LogCatLog.d(TAG, "kv[1]=" + kv[1]);
                        setField(orderRequest, getSetterName(kv[0]), decode(url, kv[1]));
                    }
                }
            }
        }
    }


    /**
     * 设置属性值，先在本类查找setter，失败后在父类查找
     */
    private static void setField(OrderPaymentRequest orderRequest, String setterName, String value) {
        LogCatLog.d(TAG, "k=" + setterName);
        if (!TextUtils.isEmpty(setterName)) {
            try {
                // Looks up a one-String-argument method declared directly on OrderPaymentRequest.
                // Any exception, including a missing method, falls through to the superclass
                // attempt.
                OrderPaymentRequest.class.getDeclaredMethod(setterName, String.class).invoke(orderRequest, value);
                LogCatLog.d(TAG, "v=" + value);
            } catch (Exception e1) {
                try {
                    // Only the immediate superclass is tried, so setters declared higher up the
                    // hierarchy are not reached.
                    OrderPaymentRequest.class.getSuperclass().getDeclaredMethod(setterName, String.class).invoke(orderRequest, value);
                    LogCatLog.d(TAG, "v=" + value);
                } catch (Exception ee) {
                    LogCatLog.d(TAG, ee.getMessage());
                }
                LogCatLog.d(TAG, e1.getMessage());
            }
        }
    }


    /**
     * 获取方法名字
     */
    private static String getSetterName(String fieldName) {
        // Turns a snake_case key into a setter name: "out_trade_no" becomes "setOutTradeNo", and
        // "partner" maps to "setPartnerId". A blank key yields "", which setField ignores. The
        // first character is never treated as a separator, so "_input_charset" becomes
        // "set_inputCharset".
        String setterName = "";
        if (fieldName != null && !"".equals(fieldName.trim())) {
            int length = fieldName.length();
            StringBuilder sb = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                char c = fieldName.charAt(i);
                if (i == 0) {
                    sb.append(Character.toUpperCase(fieldName.charAt(i)));
                } else if (c == UNDERLINE) {
                    // The underscore is dropped and the next character upper-cased. A trailing
                    // underscore adds nothing, because ++i reaches length.
                    if (++i < length) {
                        sb.append(Character.toUpperCase(fieldName.charAt(i)));
                    }
                } else {
                    sb.append(c);
                }
            }
            String result = sb.toString();
            if (result.equals("Partner")) {
                setterName = "setPartnerId";
            } else {
                setterName = "set" + sb.toString();
            }
        }
        return setterName;
    }
}
