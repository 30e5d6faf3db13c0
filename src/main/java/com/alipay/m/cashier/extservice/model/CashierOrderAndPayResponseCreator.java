/*
 * Rebuilds CashierOrderAndPayResponse objects from a Parcel, and serves as that class's CREATOR.
 */
package com.alipay.m.cashier.extservice.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CashierOrderAndPayResponseCreator implements Parcelable.Creator<CashierOrderAndPayResponse> {

	@Override
    public CashierOrderAndPayResponse createFromParcel(Parcel source) {
        return new CashierOrderAndPayResponse(source);
    }

    @Override
    public CashierOrderAndPayResponse[] newArray(int size) {
        return new CashierOrderAndPayResponse[size];
    }
}
