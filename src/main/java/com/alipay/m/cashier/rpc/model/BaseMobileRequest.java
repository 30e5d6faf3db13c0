/*
 * Holds the fields that every order request shares: operator, merchant order number, partner,
 * client call time and two string maps. Subclasses extend it with fields for each operation, and
 * RpcServiceManager copies these fields into its follow-up detail query.
 */
package com.alipay.m.cashier.rpc.model;

import java.util.HashMap;
import java.util.Map;

public class BaseMobileRequest {
    private String                operatorId;
    private String                operatorType;
    private String                outTradeNo;
    private Map<String, String>   channelParams;
    private Map<String, String>   extendParams;
    private String                partnerId;
    private String                clientCallTime;
    
    /**
     * Both maps start empty rather than null, so callers can put entries in at once; the setters
     * can still replace them, even with null.
     */
    public BaseMobileRequest(){
        channelParams = new HashMap<String, String>();
        extendParams = new HashMap<String, String>();
    }

    public Map<String, String> getExtendParams() {
        return extendParams;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    /**
     * Stores the given map itself, so later changes by the caller show through this request;
     * RpcServiceManager passes maps on this way to a follow-up query.
     */
    public void setExtendParams(Map<String, String> extendParams) {
        this.extendParams = extendParams;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public Map<String, String> getChannelParams() {
        return channelParams;
    }

    /**
     * Same reference semantics as setExtendParams: the caller's map instance becomes this
     * request's map.
     */
    public void setChannelParams(Map<String, String> channelParams) {
        this.channelParams = channelParams;
    }

    public String getClientCallTime() {
        return clientCallTime;
    }

    public void setClientCallTime(String clientCallTime) {
        this.clientCallTime = clientCallTime;
    }
    
    
}
