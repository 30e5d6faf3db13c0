/*
 * Carries the create-and-pay parameters and can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, starting with
 * the inherited extend params and the partner, operator and order fields. productCode, royaltyType
 * and royaltyParameters are not written, so a restored copy has the default productCode and null
 * royalty fields. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.alipay.m.cashier.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建并支付接口的参数封装.
 */
public final class OrderPaymentRequest extends BaseRequest implements Parcelable {

    /**
     * Default product code, kept unless setProductCode replaces it; it is not part of the parcel.
     */
    private String             productCode          = "MERCHANT_APP_RECEIPT";

    /**
     * Default subject text, sent when the caller sets none.
     */
    private String             subject              = "支付宝商户版交易";

    private String             buyerId;

    private String             buyerEmail;

    private String             sellerId;

    private String             sellerEmail;

    /**
     * Default currency code, used until setCurrency is called.
     */
    private String             currency             = "156";

    private String             totalFee;

    private String             body;

    private String             royaltyType;                                           // 分账类型

    private String             royaltyParameters;                                     // 分账详细信息

    private String             memo;                                                  // 备注

    private String             merchantOrderNo;                                       // 商户广义订单号

    private String             dynamicIdType;                                         // 二唯一码类型

    private String             dynamicId;                                             // 二唯一码

    // 交易超时规则
    private Map<String, String> timeOutRules         = new HashMap<String, String>();

    private String             createChannel;                                         // 创建渠道

    /**
     * Kept as given and included in both the parcel and toString.
     */
    private String             originalRequest;                                       // 原始请求报文

    public OrderPaymentRequest() {

    }

    /**
     * 从Parcel中恢复请求参数
     */
    OrderPaymentRequest(Parcel in) {
    	// Reads must follow writeToParcel's order exactly; moving or adding a field on one side
    	// only shifts every later value. Entries are read into the map returned by
    	// getExtendParams.
    	in.readMap(getExtendParams(), getClass().getClassLoader());
    	partnerId = in.readString();
    	operatorId = in.readString();
    	operatorType = in.readString();
    	outTradeNo = in.readString();
    	totalFee = in.readString();
    	sellerId = in.readString();
    	buyerId = in.readString();
    	buyerEmail = in.readString();
    	body = in.readString();
    	sellerEmail = in.readString();
    	subject = in.readString();
    	currency = in.readString();
    	dynamicId = in.readString();
    	dynamicIdType = in.readString();
    	memo = in.readString();
    	merchantOrderNo = in.readString();
    	// Rule entries are added to the map created by the field initializer.
    	in.readMap(timeOutRules, getClass().getClassLoader());
    	createChannel = in.readString();
    	originalRequest = in.readString();
    }

    public void setOriginalRequest(String originalRequest) {
        this.originalRequest = originalRequest;
    }

    public String getOriginalRequest() {
        return originalRequest;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    

    public String getBody() {
        return body;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicIdType() {
        return dynamicIdType;
    }

    public String getMemo() {
        return memo;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getProductCode() {
        return productCode;
    }

  

    public String getRoyaltyParameters() {
        return royaltyParameters;
    }

    public String getRoyaltyType() {
        return royaltyType;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubject() {
        return subject;
    }

    public Map<String, String> getTimeOutRules() {
        return timeOutRules;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

   
    public void setCurrency(String currency) {
        this.currency = currency;
    }

   
    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicIdType(String dynamicIdType) {
        this.dynamicIdType = dynamicIdType;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRoyaltyParameters(String royaltyParameters) {
        this.royaltyParameters = royaltyParameters;
    }

    public void setRoyaltyType(String royaltyType) {
        this.royaltyType = royaltyType;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Replaces the map itself; writeToParcel then writes whichever map is current.
     */
    public void setTimeOutRules(Map<String, String> timeOutRules) {
        this.timeOutRules = timeOutRules;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCreateChannel() {
        return createChannel;
    }

    public void setCreateChannel(String createChannel) {
        this.createChannel = createChannel;
    }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes the inherited extendParams field directly, while the constructor reads back
		// through getExtendParams; the field order here is the one the constructor must mirror.
		out.writeMap(extendParams);
		out.writeString(partnerId);
		out.writeString(operatorId);
		out.writeString(operatorType);
		out.writeString(outTradeNo);
		out.writeString(totalFee);
		out.writeString(sellerId);
		out.writeString(buyerId);
		out.writeString(buyerEmail);
		out.writeString(body);
		out.writeString(sellerEmail);
		out.writeString(subject);
		out.writeString(currency);
		out.writeString(dynamicId);
		out.writeString(dynamicIdType);
		out.writeString(memo);
		out.writeString(merchantOrderNo);
		// Written between merchantOrderNo and createChannel, matching the read order in the
		// constructor.
		out.writeMap(timeOutRules);
		out.writeString(createChannel);
		out.writeString(originalRequest);
	}
	
	/**
	 * Used by Android to rebuild instances from a Parcel and to allocate typed arrays.
	 */
	public static final Parcelable.Creator<OrderPaymentRequest> CREATOR = new Creator<OrderPaymentRequest>() {

		@Override
		public OrderPaymentRequest createFromParcel(Parcel src) {
			return new OrderPaymentRequest(src);
		}

		@Override
		public OrderPaymentRequest[] newArray(int size) {
			return new OrderPaymentRequest[size];
		}
	};

	@Override
	public String toString() {
		return "OrderPaymentRequest [productCode=" + productCode + ", subject=" + subject + ", buyerId=" + buyerId
				+ ", buyerEmail=" + buyerEmail + ", sellerId=" + sellerId + ", sellerEmail=" + sellerEmail
				+ ", currency=" + currency + ", totalFee=" + totalFee + ", body=" + body + ", royaltyType="
				+ royaltyType + ", royaltyParameters=" + royaltyParameters + ", memo=" + memo + ", merchantOrderNo="
				+ merchantOrderNo + ", dynamicIdType=" + dynamicIdType + ", dynamicId=" + dynamicId
				+ ", timeOutRules=" + timeOutRules + ", partnerId=" + partnerId + ", operatorId=" + operatorId
				+ ", operatorType=" + operatorType + ", outTradeNo=" + outTradeNo + ", extendParams=" + extendParams
				+ ", originalRequest=" + originalRequest + "]";
	}
    
	
}
