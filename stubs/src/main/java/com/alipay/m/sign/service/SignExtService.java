package com.alipay.m.sign.service;

import android.os.Bundle;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the merchant platform's contract service: opens the platform's contract-promotion app.
 */
public class SignExtService extends ExternalService {
    /** App id of the platform's contract-promotion app. */
    public static final String CONTRACT_PROMOTION_APP_ID = "contractPromotion";

    @Override
    protected void onCreate(Bundle params) {
    }

    @Override
    protected void onDestroy(Bundle params) {
    }

    /** Opens the contract-promotion app on behalf of the given source app. */
    public void applyContractPromotion(String sourceAppId) {
        AlipayMerchantApplication.getInstance().getMicroApplicationContext()
                .startApp(sourceAppId, CONTRACT_PROMOTION_APP_ID, null);
    }
}
