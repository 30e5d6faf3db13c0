package com.alipay.m.cashier.ui.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

/**
 * Saved state of {@link VerticalScrollTextView}
 */
public class VerticalScrollTextView$SavedState extends View.BaseSavedState {
	
	
	/**
	 * lastLines carries drawnLineCount, and showSum is stored as 1 or 0.
	 */
	int lastLines;
    int sumHeight;
    int showSum;
    float textSize;
    CharSequence lineStringList;
    CharSequence lineString = null;

    /**
     * Fields are read in exactly the order writeToParcel writes them, so a new field must go in
     * the same place in both. Either char sequence may be null.
     */
    private VerticalScrollTextView$SavedState(Parcel in) {
        super(in);
        lastLines = in.readInt();
        sumHeight=in.readInt();
        showSum=in.readInt();
        textSize=in.readFloat();
        lineStringList = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        lineString = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);

    }

    VerticalScrollTextView$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.lastLines);
        out.writeInt(this.sumHeight);
        out.writeInt(this.showSum);
        out.writeFloat(this.textSize);
        TextUtils.writeToParcel(this.lineStringList, out, flags);
        TextUtils.writeToParcel(this.lineString, out, flags);
    }

    /**
     * Android finds the creator of this Parcelable through the public static field named CREATOR.
     */
    public static final Parcelable.Creator<VerticalScrollTextView$SavedState> CREATOR
            = new SavedStateCreator();

    static class SavedStateCreator implements Parcelable.Creator<VerticalScrollTextView$SavedState> {
        @Override
        public VerticalScrollTextView$SavedState createFromParcel(Parcel in) {
            return new VerticalScrollTextView$SavedState(in);
        }

        @Override
        public VerticalScrollTextView$SavedState[] newArray(int size) {
            return new VerticalScrollTextView$SavedState[size];
        }
    }

    @Override
    public String toString() {
        String str = "VerticalScrollTextView.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " lastLines=" + this.lastLines
                + " sumHeight=" + this.sumHeight
                + " showSum=" + this.showSum
                + " textSize=" + this.textSize;
        if (this.lineStringList != null) {
            str += " lineStringList=" + this.lineStringList;
        }
        if (this.lineString != null) {
            str += " lineString=" + this.lineString;
        }
        return str + "}";
    }
}
