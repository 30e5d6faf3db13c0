package com.alipay.m.settings.extservice.bean;

/**
 * Stand-in for the merchant platform's system parameter query: the name of the parameter asked for.
 */
public class QuerySystemParameterReq {
    private String queryItem;

    public String getQueryItem() {
        return queryItem;
    }

    public void setQueryItem(String queryItem) {
        this.queryItem = queryItem;
    }
}
