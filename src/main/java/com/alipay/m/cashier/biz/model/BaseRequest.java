/*
 * Holds the fields every request shares: merchant partner id, operator id and type, external trade
 * number, and a map of extra string parameters. Each field is read and written through its own
 * plain getter and setter pair.
 */
package com.alipay.m.cashier.biz.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类。setter 都声明在本类中，CashierRefectUtil 按名字在父类上查找它们。
 */
public abstract class BaseRequest {
    protected String              partnerId;
    protected String              operatorId;
    protected String              operatorType;
    protected String              outTradeNo;
    /**
     * The map starts empty rather than null, so callers can put entries without a check.
     * setExtendParams replaces the map whole and can store null.
     */
    protected Map<String, String> extendParams = new HashMap<String, String>();

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public Map<String, String> getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(Map<String, String> extendParams) {
        this.extendParams = extendParams;
    }
}
