/*
 * Setters store values as given, unchecked; getSystemParameterMap returns the very map last set.
 */
package com.alipay.m.settings.extservice.bean;

import java.util.Map;

/**
 * Stand-in for the merchant platform's system parameter answer: status 1 when answered, a result
 * code and description, and the parameters found.
 */
public class QuerySystemParameterResp {
    private int status;
    private String resultCode;
    private String resultDesc;
    private Map<String, String> systemParameterMap;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public Map<String, String> getSystemParameterMap() {
        return systemParameterMap;
    }

    public void setSystemParameterMap(Map<String, String> systemParameterMap) {
        this.systemParameterMap = systemParameterMap;
    }
}
