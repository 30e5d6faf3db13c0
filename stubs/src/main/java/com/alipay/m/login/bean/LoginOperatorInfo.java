package com.alipay.m.login.bean;

/**
 * Stand-in for the merchant platform's signed-in operator: the merchant's user id, the operator's
 * own id and type, the customer type and the sign-in contract info.
 */
public class LoginOperatorInfo {
    private String userId;
    private String operatorId;
    private String operatorType;
    private String customerType;
    private SignInfo signInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }
}
