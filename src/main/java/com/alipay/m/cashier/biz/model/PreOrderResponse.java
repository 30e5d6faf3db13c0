/*
 * Holds the outcome of a pre-order call: the inherited result fields, several picture URLs, a QR
 * code, a trade number, a voucher type and an alert flag. Callers build instances either with
 * setters or with the two static factories, which fill in the inherited result status. Instances
 * cross process or component boundaries as a Parcelable. writeToParcel and the package-private
 * Parcel constructor must list the same fields in the same order. PreOrderResponseCreator calls
 * that constructor to rebuild an instance.
 */
package com.alipay.m.cashier.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 预下单返回结果
 */
public final class PreOrderResponse extends BaseResponse implements Parcelable {
    /**
     * 是否要弹框结果
     */
    public static final int              NEED_ALERT       = 1;
    /**
     * NEED_ALERT (1) and NO_NEED_ALERT (0) are the two values that needAlert is meant to hold.
     */
    public static final int              NO_NEED_ALERT    = 0;
    
    /**
     * 小图URL
     */
    private String                       smallPicUrl;
    private String                       bigPicUrl;
    private String                       picUrl;

    private String                       qrCode;
    /**
     * trade_no
     */
    private String                       tradeNo;

    /**
     * 券类型
     */
    private String                       voucherType;

    /**
     * A Java int field starts at 0, so a response whose flag is never set reads as NO_NEED_ALERT.
     */
    private int                          needAlert;


    public PreOrderResponse() {
        super();
    }

    /**
     * Builds a failed response with result set to BaseResponse.FAIL, resultCode set to the given
     * code, and the message stored as detailErrorDesc; every other field stays null or 0.
     */
    public static PreOrderResponse getFailResponse(String resultCode,String msg ) {
        PreOrderResponse preOrderResponse = new PreOrderResponse();
        preOrderResponse.setResult(BaseResponse.FAIL);
        preOrderResponse.setResultCode(resultCode);
        preOrderResponse.setDetailErrorDesc(msg);
        return preOrderResponse;
    }

    /**
     * Builds a successful response that carries only picUrl, set directly on the field; the trade
     * number, QR code and the other URLs stay null and needAlert stays 0.
     */
    public static PreOrderResponse getSuccessResponse(String picUrl) {
        PreOrderResponse preOrderResponse = new PreOrderResponse();
        preOrderResponse.picUrl = picUrl;
        preOrderResponse.setResult(BaseResponse.SUCCESS);
        return preOrderResponse;
    }

    public int getNeedAlert() {
        return needAlert;
    }

    public void setNeedAlert(int needAlert) {
        this.needAlert = needAlert;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited BaseResponse fields first, then this class's fields; a field added
        // here must also be read at the same position in the Parcel constructor, or every later
        // value shifts.
        dest.writeInt(this.result);
        dest.writeString(this.resultCode);
        dest.writeString(this.displayMessage);
        dest.writeString(this.detailErrorCode);
        dest.writeString(this.detailErrorDesc);
        dest.writeString(this.outTradeNo);
        dest.writeString(this.smallPicUrl);
        dest.writeString(this.bigPicUrl);
        dest.writeString(this.picUrl);
        dest.writeString(this.qrCode);
        dest.writeString(this.tradeNo);
        dest.writeString(this.voucherType);
        dest.writeInt(this.needAlert);
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<PreOrderResponse> CREATOR = new PreOrderResponseCreator();

    /**
     * Reads values in exactly the order writeToParcel wrote them, with int for result and
     * needAlert and String for the rest; it is package-private, so only code in this package, such
     * as PreOrderResponseCreator, can call it.
     */
    PreOrderResponse(Parcel in) {
        this.result = in.readInt();
        this.resultCode = in.readString();
        this.displayMessage = in.readString();
        this.detailErrorCode = in.readString();
        this.detailErrorDesc = in.readString();
        this.outTradeNo = in.readString();
        this.smallPicUrl = in.readString();
        this.bigPicUrl = in.readString();
        this.picUrl = in.readString();
        this.qrCode = in.readString();
        this.tradeNo = in.readString();
        this.voucherType = in.readString();
        this.needAlert = in.readInt();
    }

}
