/*
 * Holds one transaction code value and its type, parcelable as two strings. The type constants
 * name QR code, barcode and sound wave. writeToParcel writes data then type and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.alipay.m.cashier.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易码信息.
 * 
 */
public class OtpData implements Parcelable {

    /**
     * 二维码.
     */
    public static final String QR_CODE = "qrcode";

    /**
     * 条形码.
     */
    public static final String BAR_CODE = "barcode";

    /**
     * 声波.
     */
    public static final String SOUND_WAVE = "soundwave";

    /**
     * 具体的交易码数据.
     */
    private String             data;

    /**
     * 交易码类型.
     */
    private String             type;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 
     * 将该对象写入Parcel
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match OtpData(Parcel in): data first, then type.
        dest.writeString(data);
        dest.writeString(type);
    }

    /**
     * Lets Android rebuild OtpData from a Parcel and allocate typed arrays.
     */
    public static final Creator<OtpData> CREATOR = new Creator<OtpData>() {

                                                    @Override
                                                    public OtpData[] newArray(int size) {
                                                        return new OtpData[size];
                                                    }

                                                    @Override
                                                    public OtpData createFromParcel(Parcel in) {
                                                        return new OtpData(in);
                                                    }
                                                };

    public OtpData() {

    }

    OtpData(Parcel in) {
        // Reads in the order writeToParcel wrote them.
        data = in.readString();
        type = in.readString();
    }

}
