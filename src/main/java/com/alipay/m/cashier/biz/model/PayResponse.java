/*
 * Payment response model that adds payer, trade, buyer, amount, quota alert and discount data to
 * the common result fields. PayConverter fills it from a create-and-pay result, while the two
 * static factories build success or failure responses directly.
 */
package com.alipay.m.cashier.biz.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;

/**
 * 统一下单返回的实体类
 * 
 */
@SuppressLint("ParcelCreator")
public final class PayResponse extends BaseResponse implements Parcelable {
	private String payerName;
	private String payerLoginId;
	private String tradeNo;
	private CashierDiscountInfo discountInfo;
	private String buyerUserId;
	private String buyerLogonId;
	private String amount;
	/**
	 * Defaults to false when never set.
	 */
	private boolean quotaAlert;
	public String getBuyerLogonId() {
		return buyerLogonId;
	}

	public String getBuyerUserId() {
		return buyerUserId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	/**
	 * 设置 buyerLogonId
	 * @param buyerLogonId 将 buyerLogonId 设置为
	 */
	public void setBuyerLogonId(String buyerLogonId) {
		this.buyerLogonId = buyerLogonId;
	}

	/**
	 * 设置 buyerUserId
	 * @param buyerUserId 将 buyerUserId 设置为
	 */
	public void setBuyerUserId(String buyerUserId) {
		this.buyerUserId = buyerUserId;
	}

	/**
	 * 设置 tradeNo
	 * @param tradeNo 将 tradeNo 设置为
	 */
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}


	/**
	 * Sets only the amount, payerLoginId, payerName and result. The trade number, buyer ids and
	 * the other base fields stay null.
	 */
	public static PayResponse getSuccessReponse(String payerName,String payerLoginId,String amount) {
		PayResponse response=new PayResponse();

		response.setAmount(amount);
		response.setPayerLoginId(payerLoginId);
		response.setPayerName(payerName);
		response.setResult(BaseResponse.SUCCESS);
		return response;
	}


	/**
	 * Only the detail error code, description and FAIL result are set; resultCode, displayMessage
	 * and every payment field stay null.
	 */
	public static PayResponse getFailResponse(String detailErrorCode,String detailErrorDesc) {
		PayResponse response=new PayResponse();
		response.setDetailErrorCode(detailErrorCode);
		response.setDetailErrorDesc(detailErrorDesc);
		response.setResult(BaseResponse.FAIL);
		return response;
	}

	public boolean isQuotaAlert() {
		return quotaAlert;
	}

	public void setQuotaAlert(boolean quotaAlert) {
		this.quotaAlert = quotaAlert;


	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getPayerLoginId() {
		return payerLoginId;
	}

	public void setPayerLoginId(String payerLoginId) {
		this.payerLoginId = payerLoginId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	@Override
    public int describeContents() {
        return 0;
    }

	@Override
    public void writeToParcel(Parcel dest, int flags) {
       
    }

	@Override
	public String toString() {
		// Lists only the trade, buyer, payer and amount fields; discountInfo, quotaAlert and the
		// base fields are left out.
		return "PayResponse [tradeNo=" + tradeNo + ", buyerUserId=" + buyerUserId + ", buyerLogonId=" + buyerLogonId
				+ ", payerName=" + payerName + ", payerLoginId=" + payerLoginId + ", amount=" + amount + "]";
	}

    public CashierDiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(CashierDiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }
}
