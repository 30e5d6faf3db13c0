/*
 * Result of the create-only call. It carries the trade number, voucher type, a QR code string and
 * three picture URLs, plus a needAlert flag that RpcServiceManager computes on the client.
 */
package com.alipay.m.cashier.rpc.model;

public class CreateOrderResultObject extends BaseResultObject {
    private String  tradeNo;

    private String  voucherType;

    private String  qrCode;

    private String  picUrl;

    private String  smallPicUrl;

    private String  bigPicUrl;

    private boolean needAlert;

    /**
     * Changed by RpcServiceManager only after a BEYOND_PER_RECEIPT_RESTRICTION error: true when
     * the upgrade-limit query returns a non-empty list of levels.
     */
    public boolean isNeedAlert() {
        return needAlert;
    }

    public void setNeedAlert(boolean pNeedAlert) {
        needAlert = pNeedAlert;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }
}
