/*
 * One limit level from the upgrade-limit query: a level key, a monthly limit with its descriptions
 * in two forms, and application docs, all held as strings.
 */
package com.alipay.m.cashier.rpc.model;

import java.io.Serializable;

/**
 * RpcServiceManager looks only at how many of these a response holds, never at their fields.
 */
public class LimitModel implements Serializable {

    /**
     * Declared explicitly so Java serialization does not compute one from the class shape;
     * changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -7702148402172228393L;
    private String levelKey;
    private String monthlyLimit;
    private String monthlyLimitDesc;
    private String monthlyLimitDescZh;
    private String applicationDocs;

    public String getLevelKey() {
        return levelKey;
    }

    public void setLevelKey(String pLevelKey) {
        levelKey = pLevelKey;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }

    public void setMonthlyLimit(String pMonthlyLimit) {
        monthlyLimit = pMonthlyLimit;
    }

    public String getMonthlyLimitDesc() {
        return monthlyLimitDesc;
    }

    public void setMonthlyLimitDesc(String pMonthlyLimitDesc) {
        monthlyLimitDesc = pMonthlyLimitDesc;
    }

    public String getMonthlyLimitDescZh() {
        return monthlyLimitDescZh;
    }

    public void setMonthlyLimitDescZh(String pMonthlyLimitDescZh) {
        monthlyLimitDescZh = pMonthlyLimitDescZh;
    }

    public String getApplicationDocs() {
        return applicationDocs;
    }

    public void setApplicationDocs(String pApplicationDocs) {
        applicationDocs = pApplicationDocs;
    }
}
