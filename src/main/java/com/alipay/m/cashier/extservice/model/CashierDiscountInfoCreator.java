/*
 * Rebuilds CashierDiscountInfo objects from a Parcel, and serves as that class's CREATOR.
 */
package com.alipay.m.cashier.extservice.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CashierDiscountInfoCreator implements Parcelable.Creator<CashierDiscountInfo> {

	@Override
    public CashierDiscountInfo createFromParcel(Parcel source) {
        return new CashierDiscountInfo(source);
    }

    @Override
    public CashierDiscountInfo[] newArray(int size) {
        return new CashierDiscountInfo[size];
    }
}
