/*
 * Draws a single sum string right-aligned at the bottom of the view, sized to fit a given width.
 * The TextView's own text is kept as one space, and onDraw paints sumText itself at a position
 * computed from the measured size and padding. setSumText stores the text and width and picks the
 * first text size level whose measured width fits. The sum, width and visibility are kept through
 * a custom SavedState parcel.
 */
package com.alipay.m.cashier.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.alipay.m.cashier.util.CashierUiUtil;

public class NoPaddingTextView extends TextView {

    private static final String TAG = CashierKeyboard.TAG + ":NoPaddingTextView";
    
	/**
	 * Every constructor ends in resetText, so the base TextView always holds a single space and
	 * draws nothing visible itself.
	 */
	public NoPaddingTextView(Context context) {
		this(context, null);
		resetText();
	}
	
	public NoPaddingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		resetText();
	}
	
	public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetText();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x;
		float y;
		x = getMeasuredWidth()-getPaddingLeft()-getPaddingRight();
		y = getPaddingBottom();
		// 没有padding的位置
		x -= getPaint().measureText(sumText);
		y = getMeasuredHeight() - y;
		canvas.drawText(sumText, x, y, getPaint());
	}
	
	private String sumText;

	private int maxWidth;
	
	/**
	 * Tries each size level from 0 upward and stops at the first where the text is narrower than
	 * maxWidth. If none fits, the last level is left applied.
	 */
	private void fitTextToWidth() {
		int idx;
		for (idx=0; idx<VerticalScrollTextView.TEXT_SIZES.length; idx++) {
			CashierUiUtil.setTextSizeLevel(this, idx);
			if(getPaint().measureText(sumText) < maxWidth) {
				break;
			}
		}
	}
	
	public void resetText() {
		setText(" ");
	}
	
	/**
	 * The text must be a String, because it is cast. A width of zero or less keeps the previous
	 * maxWidth, so calls passing 0 still fit against the last known width.
	 */
	public void setSumText(CharSequence text, int w) {
		Log.d(TAG, "setSumText text="+text+",w="+w);
		sumText = (String) text;
		if(w > 0) {
			maxWidth = w;
		}
		fitTextToWidth();
	}
	
	public String getSumText() {
		return sumText;
	}

    public Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.sumText = sumText;
        ss.maxWidth = maxWidth;
        ss.visibility = getVisibility();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Log.d(TAG, "onRestoreInstanceState");
        // A state that is not SavedState goes only to the superclass, and the sum is left as it
        // is.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        // A null saved sum skips setSumText, but visibility is still restored.
        if (ss.sumText != null) {
            setSumText(ss.sumText, ss.maxWidth);
        }
        setVisibility(ss.visibility);
    }

    /**
     * SavedState
     */
    public static class SavedState extends BaseSavedState {
        CharSequence sumText;
        int maxWidth;
        int visibility;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the same order writeToParcel writes them: super state, sum, maxWidth,
         * visibility. Changing one order without the other corrupts the restored state.
         */
        private SavedState(Parcel in) {
            super(in);
            sumText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            maxWidth = in.readInt();
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            TextUtils.writeToParcel(sumText, out, flags);
            out.writeInt(maxWidth);
            out.writeInt(visibility);
        }

        @Override
        public String toString() {
            String str = "NoPaddingTextView.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " maxWidth=" + maxWidth
                + " visibility=" + visibility;
            if (sumText != null) {
                str += " sum=" + sumText;
            }
            return str + "}";
        }

        /**
         * The Parcelable framework uses this creator to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new SavedStateCreator();

        static class SavedStateCreator implements Parcelable.Creator<SavedState> {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
