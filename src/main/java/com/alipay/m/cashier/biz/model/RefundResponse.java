/*
 * Carries the result of a refund call: the inherited BaseResponse fields plus the trade number,
 * buyer identifiers and a fund-change value, all strings.
 */
package com.alipay.m.cashier.biz.model;

public class RefundResponse extends BaseResponse {
	    /**
	     * 支付宝交易号
	     */
	    private String tradeNo;
	    private String buyerLogonId;
	    private String buyerUserId;
	    private String fundChange;
	    
	    /**
	     * Builds a failed response with result BaseResponse.FAIL and the given code; unlike the
	     * other factories in this package, the message goes into displayMessage, not
	     * detailErrorDesc.
	     */
	    public static RefundResponse createFail(String code, String msg) {
	    	RefundResponse response = new RefundResponse();
	    	response.setResult(BaseResponse.FAIL);
	    	response.setResultCode(code);
	    	response.setDisplayMessage(msg);
	    	return response;
	    }
	    
	    
	    public String getTradeNo() {
			return tradeNo;
		}
		public void setTradeNo(String tradeNo) {
			this.tradeNo = tradeNo;
		}
		public String getBuyerLogonId() {
			return buyerLogonId;
		}
		public void setBuyerLogonId(String buyerLogonId) {
			this.buyerLogonId = buyerLogonId;
		}
		public String getBuyerUserId() {
			return buyerUserId;
		}
		public void setBuyerUserId(String buyerUserId) {
			this.buyerUserId = buyerUserId;
		}
		public String getFundChange() {
			return fundChange;
		}
		public void setFundChange(String fundChange) {
			this.fundChange = fundChange;
		}
	    
}
