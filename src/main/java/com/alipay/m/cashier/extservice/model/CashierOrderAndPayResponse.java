/*
 * Carries the order-and-pay result back to the caller. It holds the inherited result and error
 * fields, payment details and a nested CashierDiscountInfo. The fields are public and are read and
 * written directly. writeToParcel and the Parcel constructor must stay in the same order,
 * including the nested parcelable.
 */
package com.alipay.m.cashier.extservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CashierOrderAndPayResponse extends CashierBaseResponse implements Parcelable {
	
	/**
	 * RESULT_HADNLED (1) and RESULT_NOT_HADNLED (0) are the values for resultHandled; a new
	 * instance starts at 0.
	 */
	public static final int RESULT_HADNLED = 1;
	
	public static final int RESULT_NOT_HADNLED = 0;
	
    /**
     * 是否为外部订单：1-是
     */
	public int isForOutside;

    /**
     * 是否产生预订单： 1-是
     */
	public int isPreOrder;

    /**
     * 付款人帐号姓名。仅已付款订单返回
     */
	public String payerName;

    /**
     * 支付总金额。
     */
	public String payAmount;

    /**
     * 优惠信息。如果有优惠，则返回优惠信息描述；如果没有优惠，则该字段可能为空。仅已付款订单返回
     */
	public CashierDiscountInfo discountInfo;

    /**
     * 是否配额报警
     */
	public int quotaAlert;

	public String preOrderNo;

	public String realAmount;

    /**
     * 商家收款单的收款单号 仅已付款订单返回
     */
	public String tradeNo;

    /**
     * 付款时间 仅已付款订单返回
     */
	public String tradeTime;

	/**
     * 类型: 1：快捷交易
     */
	public int type;

	public String withdrawArrivalTimeEnd;

    /**
     * 结果是否已处理 1:已处理 0：未处理
     */
    public int resultHandled;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the inherited result, errorCode, errorMsg and outTradeNo fields first, then this
		// class's fields; the Parcel constructor must read them in this exact sequence.
		dest.writeInt(result);
		dest.writeString(errorCode);
		dest.writeString(errorMsg);
		dest.writeString(outTradeNo);
		dest.writeInt(isForOutside);
		dest.writeInt(isPreOrder);
		dest.writeString(payerName);
		dest.writeString(payAmount);
		// writeParcelable also handles a null discountInfo by writing a null marker, which
		// readParcelable turns back into null.
		dest.writeParcelable(discountInfo, 0);
		dest.writeInt(quotaAlert);
		dest.writeString(preOrderNo);
		dest.writeString(realAmount);
		dest.writeString(tradeNo);
		dest.writeString(tradeTime);
		dest.writeInt(type);
		dest.writeString(withdrawArrivalTimeEnd);
        dest.writeInt(resultHandled);
	}
	
	public CashierOrderAndPayResponse() {
		
	}
	
	public static final Parcelable.Creator<CashierOrderAndPayResponse> CREATOR = new CashierOrderAndPayResponseCreator();
    
	/**
	 * Used by CashierOrderAndPayResponseCreator. It reads back each value in the order
	 * writeToParcel wrote it.
	 */
	public CashierOrderAndPayResponse(Parcel in) {
		result = in.readInt();
		errorCode = in.readString();
		errorMsg = in.readString();
		outTradeNo = in.readString();
		isForOutside = in.readInt();
		isPreOrder = in.readInt();
		payerName = in.readString();
		payAmount = in.readString();
		// Passes CashierDiscountInfo's class loader so that the nested object's CREATOR can be
		// found when the Parcel is unpacked.
		discountInfo = in.readParcelable(CashierDiscountInfo.class.getClassLoader());
		quotaAlert = in.readInt();
		preOrderNo = in.readString();
		realAmount = in.readString();
		tradeNo = in.readString();
		tradeTime = in.readString();
		type = in.readInt();
		withdrawArrivalTimeEnd = in.readString();
		resultHandled = in.readInt();
	}
}
