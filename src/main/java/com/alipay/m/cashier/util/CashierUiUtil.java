/*
 * Collects static UI helpers for the cashier screens. They build spannable hint texts with inline
 * icons, generate order numbers, show and hide the keyboard, show toasts, vibrate, check the
 * network, pick a picture by display level, size text and test for a positive amount. The span
 * builders cover a placeholder character in their text with an ImageSpan, so each span offset must
 * match the literal text. Helpers without a Context argument use the merchant application's base
 * context or its top activity.
 */
package com.alipay.m.cashier.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.ui.view.VerticalScrollTextView;
import com.alipay.m.common.utils.DisplayWindowUtils;
import com.alipay.m.commonui.R;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.setting.PayChannelAccesser;

import java.util.Date;

public class CashierUiUtil {

    public static CharSequence buildWaitingToast(Activity activity, String amountStr) {
        Drawable waitingIcon = activity.getResources().getDrawable(R.drawable.icon_toast_wait);
        // The bounds shift the icon 5 px to the right of the span's origin and keep its intrinsic
        // width and height.
        waitingIcon.setBounds(5, 0, 5 + waitingIcon.getIntrinsicWidth(), waitingIcon.getIntrinsicHeight()); //设置边界
        ImageSpan icon = new ImageSpan(waitingIcon, ImageSpan.ALIGN_BASELINE);

        SpannableStringBuilder deco = new SpannableStringBuilder("s\n" + amountStr + "正在付款，请稍后");
        // The span covers the placeholder "s" at index 0, so the icon is drawn in its place ahead
        // of the line break and the amount text.
        deco.setSpan(icon, 0, 1, 1);

        return deco;
    }

    /**
     * 构造二维码提示信息
     */
    public static Spannable buildQrCodeHint(Context context, boolean showScanHint, boolean showWallet) {
        SpannableStringBuilder msg = new SpannableStringBuilder();
        if (showWallet) {
            // The placeholder "S" is at index 10 of this text, where the icon span is set (10 to
            // 11). Changing the wording before it means moving both span offsets.
            msg.append("请客户使用支付宝钱包S");
            if (showScanHint) {
                msg.append("“扫一扫”");
                msg.setSpan(createPaymentIcon(context, true), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                msg.append("“当面付”");
                msg.setSpan(createPaymentIcon(context, false), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            msg.append("付款");
        } else {
            // The switch hint with an icon is used only when the available channel list contains
            // 2; otherwise a plain text without an icon is used.
            if (PayChannelAccesser.availableChannelList().contains(2)) {
                // Here the placeholder "S" is at index 12, which matches the span range 12 to 13.
                msg.append("生成二维码失败，请切换到S");
                msg.append("“当面收”");
                msg.setSpan(createPaymentIcon(context, false), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                msg.append("生成二维码失败，请“扫客户付款码”收款");
            }
        }
        return msg;
    }

    public static ImageSpan createPaymentIcon(Context context, boolean useScanIcon) {
        Drawable icon;
        if (useScanIcon) {
            icon = context.getResources().getDrawable(com.alipay.m.cashier.R.drawable.ic_scancode);
        } else {
            icon = context.getResources().getDrawable(com.alipay.m.cashier.R.drawable.ic_sonic);
        }
        // Uses the same 5 px horizontal offset as the waiting icon. ALIGN_BOTTOM lines the icon up
        // with the bottom of the line, not the baseline.
        icon.setBounds(5, 0, 5 + icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * 通过前缀+日期+纳秒时间后9位 构造订单号
     *
     * @param prefix 前缀，允许为""
     */
    public static String generateOutTradeNo(String prefix) {
        // The result is the prefix, then the 8-digit local date, then the last 9 digits of
        // System.nanoTime. For example, a one-character prefix gives 1 + 8 + 9 = 18 characters.
        String date = DateFormat.format("yyyyMMdd", new Date()).toString();
        String nano = System.nanoTime() + "";
        return prefix + date + nano.substring(nano.length() - 9);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view attached to the target window will do.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View focus) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showCenterToast(String msg) {
        Toast toast = Toast.makeText(AlipayMerchantApplication.getInstance().getBaseContext(),
                msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isNetworkAvailable() {
        Context context = AlipayMerchantApplication.getInstance().getBaseContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the method returns false instead of reading a null NetworkInfo.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 根据屏幕显示级别判断展示的哪张图片
     */
    public static String getPicUrlForDisplay(PreOrderResponse response) {
        // When no top activity is available, the default picUrl is returned without checking the
        // display level.
        Activity context = AlipayMerchantApplication.getInstance().getMicroApplicationContext().getTopActivity().get();

        if (context == null) {
            return response.getPicUrl();
        }

        int level = DisplayWindowUtils.getDisplayLevel(context);
        String url;
        // Level 1 selects picUrl, level 2 bigPicUrl, and any other level smallPicUrl.
        if (level == 1) {
            url = response.getPicUrl();
        } else if (level == 2) {
            url = response.getBigPicUrl();
        } else {
            url = response.getSmallPicUrl();
        }
        return url;
    }

    /**
     * 将控件文字设置为指定级别对应的大小
     */
    public static void setTextSizeLevel(TextView view, int level) {
        // level indexes VerticalScrollTextView.TEXT_SIZES, so a level outside that array throws
        // ArrayIndexOutOfBoundsException. The sp size is converted to pixels and set on the paint
        // directly.
        view.getPaint().setTextSize(
                AmountInputUtil.spToPx(view, VerticalScrollTextView.TEXT_SIZES[level]));
    }
    /**
     *
     * 震动辅助方法。
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once, for 60 ms.
        vibrator.vibrate(60);
    }

	public static boolean isPositiveAmount(String totalAmount) {
		boolean result = false;
		if(!TextUtils.isEmpty(totalAmount)){
			try{
				// Unparseable input such as "abc" is caught and leaves the result false. "0" and
				// "-1" also give false, while "0.01" gives true.
				if(Float.parseFloat(totalAmount)>0){
					result = true;
				}
			}catch(Exception e){
				
			}
		}
		return result;
	}
}
