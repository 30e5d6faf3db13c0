/*
 * Checks the amount string typed on the cashier keyboard, one key at a time; the string may be a
 * sum such as "12+3.5+". Each check looks only at the part after the last plus sign, which
 * extractAmountAfterPlus provides. Money-format rules are left to
 * FormatValidationUtil.isValidMoneyInput.
 */
package com.alipay.m.cashier.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.ui.view.CashierKeyboard;
import com.alipay.m.common.widget.SimpleToast;
import com.alipay.m.infrastructure.utils.FormatValidationUtil;
import com.alipay.m.infrastructure.utils.StringUtil;

/**
 * 金额输入工具
 *
 */
public class AmountInputUtil {
    /**
     * True for blank input or one of five literal zero spellings; other zero forms such as "00" or
     * "0.000" return false.
     */
    public static boolean isZeroAmount(String amountStr) {
        return StringUtil.isBlank(amountStr)
                || amountStr.equals("0.00")
                || amountStr.equals("0.0")
                || amountStr.equals("0")
                || amountStr.equals(".0")
                || amountStr.equals(".00");
    }

    /**
     * 从"a + bb + ccc"，提取"ccc"部分
     */
    public static String extractAmountAfterPlus(String amountNoblank) {
        // "5+" gives "" and "12+3.5" gives "3.5", and a string with no plus comes back whole. A
        // plus only at index 0 is not taken as a separator, so "+5" is returned unchanged.
        String lastAmount;
        if (amountNoblank.endsWith("+")) {
            lastAmount = "";
        } else {
            int plusIndex = amountNoblank.lastIndexOf("+");
            if (plusIndex > 0) {
                lastAmount = amountNoblank.substring(plusIndex + 1);
            } else {
                lastAmount = amountNoblank;
            }
        }
        return lastAmount;
    }

    /**
     * 计算+数量
     */
    public static int countPlusSigns(String str) {
        int cnt = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '+') {
                cnt++;
            }
        }
        return cnt;
    }

    public static boolean isValidAmountInput(String amountNoblank, Context context) {
        String lastAmount = AmountInputUtil.extractAmountAfterPlus(amountNoblank);

        if (StringUtil.isBlank(lastAmount) || lastAmount.equals(".")) {
            return false;
        }

        // Reached only after the last segment passed the blank check. With exactly 19 plus signs
        // already in the string, a toast is shown and the input is rejected; any other count goes
        // on to format validation.
        if (countPlusSigns(amountNoblank) == 19) {
            SimpleToast.makeToast(context, R.string.hint_plus_more_than_20,
                Toast.LENGTH_SHORT).show();
            return false;
        }

        return FormatValidationUtil.isValidMoneyInput(lastAmount);
    }

    public static boolean hasNoPlusSign(String amountNoblank) {
        return amountNoblank.indexOf("+") == -1;
    }

    /**
     * '+' and '=' come here only after their callers checked them; any other key follows
     * canAppendDigit.
     */
    public static boolean canAppend(String amountNoblank, char ch) {
        return ch == '+' || ch == '=' || canAppendDigit(amountNoblank, ch);
    }

    public static boolean canAppendDigit(String amountNoblank, char ch) {
        String lastAmount = AmountInputUtil.extractAmountAfterPlus(amountNoblank);
        // Rejects the key when the last segment already has MAX_DIGITS characters, or when it is a
        // lone "0" and the key is '0', e.g. "3+0" then '0'. Otherwise the segment with the key
        // appended must still be valid money input.
        if (lastAmount.length() == CashierKeyboard.MAX_DIGITS || lastAmount.equals("0") && ch == '0') {
            return false;
        }
        return FormatValidationUtil.isValidMoneyInput(lastAmount + ch);
    }

    /**
     * Converts sp to pixels with the view's current display metrics, and the int cast truncates
     * the result toward zero.
     */
    public static int spToPx(View view, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                view.getResources().getDisplayMetrics());
    }
}
