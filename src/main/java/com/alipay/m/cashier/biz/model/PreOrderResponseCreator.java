/*
 * Rebuilds PreOrderResponse objects from a Parcel for Android's Parcelable mechanism, and serves
 * as its CREATOR.
 */
package com.alipay.m.cashier.biz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description parcel for<code>PreOrderResponse</code>
 */
final class PreOrderResponseCreator implements Parcelable.Creator<PreOrderResponse> {

    @Override
    public PreOrderResponse[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new PreOrderResponse[size];
    }

    @Override
    public PreOrderResponse createFromParcel(Parcel source) {
        return new PreOrderResponse(source);
    }

}
