/*
 * Carries a pre-order result: the inherited result and error fields plus amount, memo, merchant
 * order number, original request marker, type, QR URL and QR code. The fields are public and
 * written to a Parcel in a fixed order. The Parcel constructor reads them back in that same order.
 */
package com.alipay.m.cashier.extservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CashierPreorderResponse extends CashierBaseResponse implements Parcelable{
	
	//交易金额，单位：元。 仅已付款订单返回 
	public String amount;
	//交易的备注。此处不识别 HTML 代码，商户可以换行。 
	public String memo;
	//商户订单号，参数原样返回 
	public String merchantOrderNo;
	//标记订单是付款码，还是二维码付款。 DC 为二维码付款 其他为付款码付款 仅已付款订单返回 
	public String originalRequest;
	
    //交易类型 1：快捷交易
	public int type;
	//使用商家静态二维码付款时，需要获取二维码付款链接，通过alert拉起支付宝进行支付 仅下单返回 
	public String qrUrl;
    //通过收款码接口，付款成功后会有对应的返回结果，请参考接口文档。
	public String qrCode;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (type, qrUrl and qrCode before amount, memo, merchantOrderNo and
		// originalRequest) differs from the order the fields are declared in; the Parcel
		// constructor follows this write order, not the declarations.
		dest.writeInt(result);
		dest.writeString(errorCode);
		dest.writeString(errorMsg);
		dest.writeString(outTradeNo);
		dest.writeInt(type);
		dest.writeString(qrUrl);
		dest.writeString(qrCode);
		dest.writeString(amount);
		dest.writeString(memo);
		dest.writeString(merchantOrderNo);
		dest.writeString(originalRequest);
	}
	
	
	public CashierPreorderResponse() {
		super();
	}
	public static final Parcelable.Creator<CashierPreorderResponse> CREATOR = new CashierPreorderResponseCreator();
    
	/**
	 * Each read must match its position in writeToParcel; swapping two of the String reads would
	 * silently put values into the wrong fields.
	 */
	public CashierPreorderResponse(Parcel in) {
		result = in.readInt();
		errorCode = in.readString();
		errorMsg = in.readString();
		outTradeNo = in.readString();
		type = in.readInt();
		qrUrl = in.readString();
		qrCode = in.readString();
		amount = in.readString();
		memo = in.readString();
		merchantOrderNo = in.readString();
		originalRequest = in.readString();
	}
}
