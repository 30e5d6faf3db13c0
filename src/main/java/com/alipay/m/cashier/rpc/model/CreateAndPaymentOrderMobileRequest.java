/*
 * Request used by both the create-and-pay call and the create-only call, so RpcServiceManager
 * casts to this type in doPreorder and doOrderAndPay alike. It adds order, buyer, seller, amount,
 * text, royalty, dynamic-id and timeout fields to the common request. Amounts and codes are all
 * strings and none are validated here. Only currency and the timeout map have non-null starting
 * values.
 */
package com.alipay.m.cashier.rpc.model;

import java.util.HashMap;
import java.util.Map;

public class CreateAndPaymentOrderMobileRequest extends BaseMobileRequest {
    private String productCode;

    /**
     * Separate from the inherited outTradeNo; the follow-up detail query in RpcServiceManager
     * copies only outTradeNo, not this field.
     */
    private String merchantOrderNo;

    private String buyerId;

    private String buyerEmail;

    private String sellerId;

    private String sellerEmail;

    /**
     * Starts as the string "156" rather than null, so a request that never calls setCurrency still
     * carries a value.
     */
    private String currency = "156";

    /**
     * Held as a string; RpcServiceManager only logs it before pre-create and does no parsing or
     * range check.
     */
    private String totalFee;

    private String subject;

    private String body;

    private String royaltyType;

    private String royaltyParameters;

    private String memo;

    /**
     * Stored as given alongside dynamicIdType; this class does not relate the two values.
     */
    private String dynamicId;

    private String dynamicIdType;

    /**
     * Created empty in the constructor, like the inherited maps, and replaceable through
     * setTimeOutRules.
     */
    private Map<String, String> timeOutRules;

    private String createChannel;
    
    private String originalRequest;

    /**
     * The implicit super() call runs first, so the inherited channel and extend maps are also
     * empty once this returns.
     */
    public CreateAndPaymentOrderMobileRequest() {
        timeOutRules = new HashMap<String, String>();
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setRoyaltyType(String royaltyType) {
        this.royaltyType = royaltyType;
    }

    public String getRoyaltyType() {
        return royaltyType;
    }

    public void setRoyaltyParameters(String royaltyParameters) {
        this.royaltyParameters = royaltyParameters;
    }

    public String getRoyaltyParameters() {
        return royaltyParameters;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicIdType(String dynamicIdType) {
        this.dynamicIdType = dynamicIdType;
    }

    public String getDynamicIdType() {
        return dynamicIdType;
    }

    /**
     * Replaces the map instance rather than copying its entries, so later changes to the caller's
     * map show through here.
     */
    public void setTimeOutRules(Map<String, String> timeOutRules) {
        this.timeOutRules = timeOutRules;
    }

    public Map<String, String> getTimeOutRules() {
        return timeOutRules;
    }

    public String getCreateChannel() {
        return createChannel;
    }

    public void setCreateChannel(String createChannel) {
        this.createChannel = createChannel;
    }

    /**
     * @param originalRequest the originalRequest to set
     */
    public void setOriginalRequest(String originalRequest) {
        this.originalRequest = originalRequest;
    }

    /**
     * @return the originalRequest
     */
    public String getOriginalRequest() {
        return originalRequest;
    }
    
}
