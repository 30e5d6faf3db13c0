package com.alipay.m.infrastructure.rpc.model;

/** Stand-in for the merchant platform's base of RPC requests made for the signed-in operator. */
public class BaseBusinessReqVO {
    private String operatorId;
    private String custmerType;
    private String operatorType;

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setCustmerType(String custmerType) {
        this.custmerType = custmerType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }
}
