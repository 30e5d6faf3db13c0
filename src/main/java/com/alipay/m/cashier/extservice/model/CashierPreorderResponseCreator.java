/*
 * Rebuilds CashierPreorderResponse objects from a Parcel, and serves as that class's CREATOR.
 * newArray returns an array whose slots are all null.
 */
package com.alipay.m.cashier.extservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description parcel for<code>CashierPreorderResponse</code>
 */
final class CashierPreorderResponseCreator implements Parcelable.Creator<CashierPreorderResponse> {

	@Override
    public CashierPreorderResponse createFromParcel(Parcel source) {
        return new CashierPreorderResponse(source);
    }

    @Override
    public CashierPreorderResponse[] newArray(int size) {
        return new CashierPreorderResponse[size];
    }
}
