/*
 * Payment-limit query response on top of an infrastructure base response. It holds the limit,
 * remaining and consumed amounts as strings, plus an upgrade flag.
 */
package com.alipay.m.cashier.rpc.model;

public class LimitQueryResp extends com.alipay.m.infrastructure.rpc.model.BaseRespVO{

    private String limitAmount;
    private String remainAmount;
    private String consumeAmount;
    private boolean isUpgrade;
    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }
    public String getLimitAmount() {
        return limitAmount;
    }
    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }
    public String getRemainAmount() {
        return remainAmount;
    }
    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }
    public String getConsumeAmount() {
        return consumeAmount;
    }
    public void setUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }
    /**
     * RpcServiceManager reads only this from the response and copies it to upgradeNotify on query
     * and create-and-pay results.
     */
    public boolean isUpgrade() {
        return isUpgrade;
    }
}
