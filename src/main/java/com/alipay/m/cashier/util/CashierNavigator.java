/*
 * Provides static steps that move the user on from the cashier, or decide whether to. These are an
 * alert check on a pre-order response, starting the processing activity with that response, and
 * scheme-URI jumps to the portal or the bill list. Login, sign and scheme services are looked up
 * from the merchant application's micro-application context on each call. Both scheme jumps hand
 * the URI to MSchemeService before finishing the cashier app.
 */
package com.alipay.m.cashier.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.ui.activity.CashierProcessActivity;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.m.infrastructure.service.MSchemeService;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.m.sign.service.SignExtService;

/**
 * 统一提供页面导航方法，方法全部静态
 */
public class CashierNavigator {

    /**
     * 是否需要弹出单笔额度超限提示
     */
    public static boolean isRestrictionAlertNeeded(PreOrderResponse response) {
        // All three conditions must hold. The error-code comparison runs first, so a null detail
        // code returns false before the login service is looked up.
        return ReceiptErrorCodes.BEYOND_RESTRICTION_CODE.equals(response
            .getDetailErrorCode())
               && isOperatorAdmin()
               && response.getNeedAlert() == PreOrderResponse.NEED_ALERT;
    }

    /**
     * 是否店长
     */
    public static boolean isOperatorAdmin() {
        LoginExtService loginService = AlipayMerchantApplication
            .getInstance().getMicroApplicationContext()
            .getExtServiceByInterface(LoginExtService.class.getName());
        return loginService.isOperatorTypeAdmin();
    }

    /**
     * 申请合约提额度
     */
    public static void applyForContractPromotion() {
        SignExtService signService = AlipayMerchantApplication
            .getInstance().getMicroApplicationContext()
            .getExtServiceByInterface(SignExtService.class.getName());
        // Passes the cashier app ID so the sign service knows which app asked for the promotion.
        signService.applyContractPromotion(MerchantAppID.CASHIER);
    }

    public static void startProcessActivity(Activity activity,
    		
    		CashierPreorderResponse preOrderResponse) {
        Intent intent = new Intent(activity, CashierProcessActivity.class);
        Bundle bundle = new Bundle();
        // The response travels as a Parcelable extra under the key "preOrderResponse", and
        // whatever reads the extra must use the same key.
        bundle.putParcelable("preOrderResponse", preOrderResponse);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 打开门户应用并结束收银台应用
     */
    public static void openPortalApp() {
        // The scheme URI names the portal as target and the cashier as source in its query string.
        String mamPortalUrl = "alipaym://platformapi/startapp?appId=" +
                              MerchantAppID.PORTAL + "&sourceId=" + MerchantAppID.CASHIER;
        MSchemeService schemeService = AlipayMerchantApplication.getInstance().getMicroApplicationContext().
            findServiceByInterface(MSchemeService.class.getName());
        schemeService.process(Uri.parse(mamPortalUrl));
        AlipayMerchantApplication.getInstance().getMicroApplicationContext().finishApp(null, MerchantAppID.CASHIER, null);
    }

    /**
     * Builds the bill-list URI in three steps. It starts from the base parameters. Only when
     * fromDetail is true, it adds the out trade number and trade number remembered by
     * CashierBehaviorLogger, skipping each that is empty. Last, it adds the list data source
     * chosen from sourceType.
     */
    public static void openBillList(int sourceType, boolean fromDetail) {
        String mamBillUrl = "alipaym://platformapi/startapp?appId="
                            + MerchantAppID.BILL
                            + "&sourceId=" + MerchantAppID.CASHIER
                            + "&kBackToLauncher=true";
        StringBuilder builder = new StringBuilder();
        builder.append(mamBillUrl);
        String outTradeNo = CashierBehaviorLogger.getOutTradeNo();
        if (fromDetail) {
            if (!StringUtil.isEmpty(outTradeNo)) {
                builder.append(
                    "&kDestinationOutTradeNo=" + outTradeNo);
            }
            String tradeNo = CashierBehaviorLogger.getTradeNo();
            if (!StringUtil.isEmpty(tradeNo)) {
                builder.append("&kDestinationTradeNo="
                        + tradeNo);
            }
        }
        // 来源类型3使用CASHAGENT数据源
        if (sourceType == CashierOrderAndPayRequest.ORDER_DTX) {
            builder.append("&kListDataSource=CASHAGENT");
        } else {
            // Any sourceType other than ORDER_DTX uses the PAY data source.
            builder.append("&kListDataSource=PAY");
        }

        MSchemeService schemeService = AlipayMerchantApplication.getInstance().getMicroApplicationContext().
            findServiceByInterface(MSchemeService.class.getName());
        schemeService.process(Uri.parse(builder.toString()));
        AlipayMerchantApplication.getInstance().getMicroApplicationContext().finishApp(null, MerchantAppID.CASHIER, null);
    }
}
