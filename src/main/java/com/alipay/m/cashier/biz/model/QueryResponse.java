/*
 * Holds the result of an order payment-status query: the inherited result fields plus trade
 * number, trade status, buyer details, amount, discount info and a quota-alert flag. It is not
 * Parcelable, so it travels only as a plain object. The createFail and createUnknown factories
 * build the two non-success cases.
 */
package com.alipay.m.cashier.biz.model;

import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;

/**
 * 订单支付状态查询
 */
public class QueryResponse extends BaseResponse {

    /**
     * 支付宝交易号
     */
    private String  tradeNo;

    /**
     * 买家姓名
     */
    private String  buyerName;

    /**
     * 交易状态
     */
    private String  tradeStatus;

    /**
     * 买家用户ID
     */
    private String  buyerUserId;

    private String  partner;
    /**
     * Like the other identifiers in this class, this is a plain string with no format check; null
     * means it was not set.
     */
    private String  buyerLogonId;

    /**
     * 订单金额
     */
    private String amount;

    /**
     * 优惠信息描述
     */
    private CashierDiscountInfo discountInfo;

    /**
     * 配额预警
     */
    private boolean quotaAlert = false;

    /**
     * @return the quotaAlert
     */
    public boolean isQuotaAlert() {
		// Defaults to false until setQuotaAlert is called.
		return quotaAlert;
	}

	public void setQuotaAlert(boolean quotaAlert) {
		this.quotaAlert = quotaAlert;
	}

	public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    public void setBuyerLogonId(String buyerLogonId) {
        this.buyerLogonId = buyerLogonId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the trade and buyer fields and the inherited result fields;
        // fields not named in this string, such as amount, discountInfo and quotaAlert, do not
        // appear in the output.
        return "QueryResponse [tradeNo=" + tradeNo + ", buyerName=" + buyerName
               + ", tradeStatus=" + tradeStatus + ", buyerUserId="
               + buyerUserId + ", partner=" + partner + ", buyerLogonId="
               + buyerLogonId + ", outTradeNo=" + outTradeNo + ", result="
               + result + ", resultCode=" + resultCode + ", detailErrorCode="
               + detailErrorCode + ", detailErrorDesc=" + detailErrorDesc
               + ", displayMessage=" + displayMessage + "]";
    }

    /**
     * Builds a response with result BaseResponse.FAIL, the given resultCode, and the message
     * stored as detailErrorDesc; all query fields stay null.
     */
    public static QueryResponse createFail(String resultCode, String msg) {
        QueryResponse response = new QueryResponse();
        response.setResult(BaseResponse.FAIL);
        response.setResultCode(resultCode);
        response.setDetailErrorDesc(msg);
        return response;
    }
    
    /**
     * Builds a response with result BaseResponse.UNKNOW and the same fixed Chinese text in both
     * resultCode and detailErrorDesc, marking a query whose outcome could not be determined.
     */
    public static QueryResponse createUnknown() {
        QueryResponse response = new QueryResponse();
        response.setResult(BaseResponse.UNKNOW);
        response.setResultCode("网关调用失败");
        response.setDetailErrorDesc("网关调用失败");
        return response;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored CashierDiscountInfo reference itself, or null when none was set.
     */
    public CashierDiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(CashierDiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }
}
