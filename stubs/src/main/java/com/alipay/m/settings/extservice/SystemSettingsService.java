package com.alipay.m.settings.extservice;

import android.os.Bundle;

import com.alipay.m.settings.extservice.bean.QuerySystemParameterReq;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the merchant platform's system settings service: the system parameters and the
 * sound-effect switch the platform configured.
 */
public class SystemSettingsService extends ExternalService {
    private final Map<String, String> systemParameters = new HashMap<String, String>();
    private boolean soundEffectEnabled;

    @Override
    protected void onCreate(Bundle params) {
    }

    @Override
    protected void onDestroy(Bundle params) {
    }

    /** Answers (status 1) with the queried parameter, when configured. */
    public QuerySystemParameterResp querySystemParameter(QuerySystemParameterReq req) {
        Map<String, String> found = new HashMap<String, String>();
        synchronized (systemParameters) {
            if (systemParameters.containsKey(req.getQueryItem())) {
                found.put(req.getQueryItem(), systemParameters.get(req.getQueryItem()));
            }
        }
        QuerySystemParameterResp resp = new QuerySystemParameterResp();
        resp.setStatus(1);
        resp.setResultCode("SUCCESS");
        resp.setSystemParameterMap(found);
        return resp;
    }

    public boolean isSoudEffectEabled() {
        return soundEffectEnabled;
    }

    /** Platform side: replaces the configured system parameters. */
    public void setSystemParameters(Map<String, String> parameters) {
        synchronized (systemParameters) {
            systemParameters.clear();
            systemParameters.putAll(parameters);
        }
    }

    /** Platform side: switches sound effects on or off (off at first). */
    public void setSoundEffectEnabled(boolean enabled) {
        soundEffectEnabled = enabled;
    }
}
