package com.alipay.m.infrastructure.service;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the merchant platform's scheme router: opens
 * alipaym://platformapi/startapp?appId=…&sourceId=…&… through the framework, with every query
 * parameter in the start bundle.
 */
public class MSchemeService extends ExternalService {

    @Override
    protected void onCreate(Bundle params) {
    }

    @Override
    protected void onDestroy(Bundle params) {
    }

    public void process(Uri uri) {
        Bundle params = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            params.putString(name, uri.getQueryParameter(name));
        }
        AlipayMerchantApplication.getInstance().getMicroApplicationContext()
                .startApp(uri.getQueryParameter("sourceId"), uri.getQueryParameter("appId"), params);
    }
}
