/*
 * Holds a trade's discount details as three strings: the amount actually paid after the discount,
 * the discount amount and a description of the discount. It is Parcelable, so it can travel inside
 * CashierOrderAndPayResponse, which writes it with writeParcelable. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.alipay.m.cashier.extservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CashierDiscountInfo implements Parcelable{
	/**
	   * 实际交易金额（扣除优惠后的金额）
	   */
	    private String realAmount;
	    
	    /**
	     * 优惠金额
	     */
	    private String discountAmount;
	    
	    /**
	     * 优惠说明
	     */
	    private String discountNames;

		public String getRealAmount() {
			return realAmount;
		}

		public void setRealAmount(String realAmount) {
			this.realAmount = realAmount;
		}

		public String getDiscountAmount() {
			return discountAmount;
		}

		public void setDiscountAmount(String discountAmount) {
			this.discountAmount = discountAmount;
		}

		public String getDiscountNames() {
			return discountNames;
		}

		public void setDiscountNames(String discountNames) {
			this.discountNames = discountNames;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString() {
			return "DiscountInfo [realAmount=" + realAmount + ", discountAmount="
					+ discountAmount + ", discountNames=" + discountNames + "]";
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order here is realAmount, discountAmount, discountNames; the Parcel constructor
			// reads the fields back in that exact order.
			dest.writeString(realAmount);
			dest.writeString(discountAmount);
	        dest.writeString(discountNames);
		}
		
		/**
		 * Android's Parcelable contract does not need this no-arg constructor; it is here so that
		 * callers can build an instance and fill it with the setters.
		 */
		public CashierDiscountInfo() {
			
		}
		
		public static final Parcelable.Creator<CashierDiscountInfo> CREATOR = new CashierDiscountInfoCreator();
	    
		/**
		 * Public and used by CashierDiscountInfoCreator. It must read the fields in the same order
		 * that writeToParcel writes them.
		 */
		public CashierDiscountInfo(Parcel in) {
			realAmount = in.readString();
			discountAmount =  in.readString();
			discountNames =  in.readString();
		}

}
