/*
 * A calculator-style amount display that draws its own text right-aligned from the bottom up,
 * instead of through TextView's text. Input comes in through addChar or addString into
 * pendingInput, and each edit calls refresh. The next measure pass moves the pending text into the
 * bottom row, and when the row no longer fits, the part before its last '+' is split off into
 * lines. onDraw stacks the bottom row and the committed rows. When lines.size() differs from
 * drawnLineCount, it offsets them by scrollOffset and posts ScrollStepRunnable, which slides them
 * one line height. The enclosing ScrollView's height, tracked by LayoutScrollListener, sizes the
 * view when its height is unspecified.
 */
package com.alipay.m.cashier.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.m.cashier.util.AmountInputUtil;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public class VerticalScrollTextView extends TextView {

    private static final String  LOG_TAG                = "CashierKeyboard:VerticalScrollTextView";

    private static final int     HIGHLIGHT_COLOR        = 0xFF838797;
    private static final int     DEFAULT_COLOR          = 0xFFFFFFFF;
    protected static final boolean ENABLED              = true;

    /**
     * Committed rows, newest first: index 0 sits just above the bottom row, which is why
     * getFullText reads the list backwards.
     */
    ArrayList<String>            lines;
    /**
     * The bottom row. Several methods replace the buffer rather than clear it, so no outside
     * reference to it stays current.
     */
    private StringBuffer         currentLine            = null;
    /**
     * Text added since the last measure pass. commitLine appends it to currentLine and empties it,
     * so it is visible only through getFullText until then.
     */
    private String               pendingInput           = "";
    private int                  textSizeLevel          = 0;
    /**
     * Set by measureHeight to the rows plus one bottom row, times the line height, plus vertical
     * padding; onDraw compares it with the visible area to decide whether to scroll the
     * ScrollView.
     */
    private int                  totalHeight;
    ScrollView                   scrollView;
    Runnable                     scrollRunnable;

    /**
     * Pixel offset of the row-slide animation: refresh sets it to 0, and ScrollStepRunnable raises
     * it to getLineHeight.
     */
    int                          scrollOffset;

    /**
     * Number of committed rows shown at rest. onDraw animates whenever lines.size() differs from
     * it, and ScrollStepRunnable brings it back in line when the slide ends.
     */
    int                          drawnLineCount         = 0;
    /**
     * Height of the enclosing ScrollView, kept current by LayoutScrollListener.
     */
    int                          viewportHeight         = 0;

    private boolean              showSum;
    /**
     * Height given to setShowSum while the sum is shown and 0 otherwise; it is taken off
     * viewportHeight both in measureHeight and in the scroll checks in onDraw.
     */
    private int                  sumHeight              = 0;

    /**
     * In this class only its length is read, to bound the level search in fitTextSize.
     */
    public static final int []   TEXT_SIZES 			= new int[]{40,38,36,34,32,30,28};
    
    @Override
    public CharSequence getText() {
        return getFullText();
    }

    public VerticalScrollTextView(final Context context, final AttributeSet attrs,
                                  final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context) {
        // TextView's own text stays empty; all visible text is drawn by onDraw through
        // canvas.drawText.
        super.setText("");
        CashierUiUtil.setTextSizeLevel(this,textSizeLevel);
        setTextColor(DEFAULT_COLOR);
        lines = new ArrayList<String>();
        currentLine = new StringBuffer();
        // One runnable instance is shared, so every post from onDraw or postDelayed from the
        // runnable drives the same step counter.
        this.scrollRunnable = new ScrollStepRunnable(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each row is right-aligned by drawing it at this width minus its measured text width.
        final float width = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        final float lineHeight = getLineHeight();
        final int len = lines.size();

        LogCatLog.d(LOG_TAG, "line=" + drawnLineCount + ',' + currentLine.toString() + ",sumHeight="+sumHeight);
        boolean willScroll = false;

        // i runs one past lines.size(): i equal to 0 is the bottom row and i greater than 0 is
        // lines.get(i - 1), so rows stack upward from the newest to the oldest.
        for (int i = 0; i <= len; i++) {
            if (i == 0) {
                // At rest, row i sits i line heights above the bottom padding. With a measured
                // height of 300, a line height of 50 and a bottom padding of 10, row 0 draws at y
                // 290 and row 1 at y 240.
                if (len == drawnLineCount) {
                    final float offset = i * lineHeight + getPaddingBottom();
                    canvas.drawText(currentLine.toString(),
                            width
                                    - getPaint().measureText(currentLine.toString()),
                            getMeasuredHeight() - offset, getPaint());

                    drawnLineCount = lines.size();
                    continue;//no need to scroll
                } else if (len > drawnLineCount) {
                    //show a line with a offset
                    final float offset = (i - 1) * lineHeight + this.scrollOffset + getPaddingBottom();
                    // A row was just committed, so every row starts one line lower and rises as
                    // scrollOffset grows. With the numbers above and scrollOffset 0, the bottom
                    // row draws at y 340, below the view, and reaches 290 once scrollOffset hits
                    // 50.
                    canvas.drawText(currentLine.toString(),
                            width
                                    - getPaint().measureText(currentLine.toString()),
                            getMeasuredHeight() - offset, getPaint());
                    // While rows slide, the ScrollView is kept at its bottom whenever the content
                    // is taller than the viewport area above the sum.
                    if (scrollView!=null && totalHeight > (viewportHeight-sumHeight)) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }

                } else {
                    // There are fewer rows than were drawn, as after deleteLastChar pulls one
                    // back, so every row starts one line higher and moves down as scrollOffset
                    // grows.
                    final float offset = (i + 1) * lineHeight - this.scrollOffset + getPaddingBottom();
                    canvas.drawText(currentLine.toString(),
                            width - getPaint().measureText(currentLine.toString()),
                            getMeasuredHeight() - offset, getPaint());
                    if (scrollView!=null && totalHeight > (viewportHeight-sumHeight)) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            } else {
                // Committed rows use the same three offset formulas as the bottom row, shifted by
                // i line heights.
                if (len == drawnLineCount) {
                    final float offset = i * lineHeight + getPaddingBottom();
                    canvas.drawText(lines.get(i - 1),
                            width - getPaint().measureText(lines.get(i - 1)),
                            getMeasuredHeight() - offset, getPaint());

                    drawnLineCount = lines.size();
                    continue;//no need to scroll
                } else if (len > drawnLineCount) {
                    //show a line with a offset
                    final float offset = (i - 1) * lineHeight + this.scrollOffset + getPaddingBottom();
                    canvas.drawText(lines.get(i - 1),
                            width - getPaint().measureText(lines.get(i - 1)),
                            getMeasuredHeight() - offset, getPaint());
                    if (scrollView!=null && totalHeight > (viewportHeight-sumHeight)) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                } else {
                    final float offset = (i + 1) * lineHeight - this.scrollOffset + getPaddingBottom();
                    canvas.drawText(lines.get(i - 1),
                            width - getPaint().measureText(lines.get(i - 1)),
                            getMeasuredHeight() - offset, getPaint());
                    if (scrollView!=null && totalHeight > (viewportHeight-sumHeight)) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            }
            // Reached only in the two sliding cases, because both resting cases continue past it.
            willScroll = true;
        }

        // One post per draw; the runnable then reschedules itself until the slide finishes.
        if (willScroll) {
            startScrollAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width must be found first, because measureHeight commits and wraps the text against
        // it.
        final int width = measureWidth(widthMeasureSpec);
        final int height = measureHeight(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result = MeasureSpec.getSize(measureSpec);

        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        // Under AT_MOST the width shrinks to the bottom row, capped at the given size.
        // pendingInput is not yet committed at this point, so its characters are not counted.
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min((int) Math.rint(getPaint().measureText(
                    currentLine.toString())), specSize);
        }

        return result;
    }

    private int measureHeight(int width, int measureSpec) {
        int result = MeasureSpec.getSize(measureSpec);

        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        // Committing here is what moves pendingInput onto the screen, which is why each edit ends
        // in requestLayout through refresh. It is given the width inside the padding, which is
        // what onDraw right-aligns the rows to.
        commitLine(width - getPaddingLeft() - getPaddingRight());

        // For example, two committed rows with a line height of 50 and padding of 10 top and
        // bottom give 3 × 50 + 20 = 170.
        this.totalHeight = (lines.size() + 1) * getLineHeight()
                + getPaddingBottom() + getPaddingTop();

        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(this.totalHeight, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
        } else {
            // With no limit, the view is at least as tall as the viewport above the sum, so rows
            // drawn from the bottom edge line up with the visible bottom. For example, a viewport
            // of 600, a sum of 100 and a total of 170 give 500.
            result = Math.max(this.viewportHeight-this.sumHeight, this.totalHeight);
        }

        return result;
    }

    private void refresh() {
        // Layout runs commitLine and invalidate redraws. scrollOffset restarts at 0 so that any
        // slide triggered by this edit begins from its starting position.
        requestLayout();
        invalidate();
        this.scrollOffset = 0;
    }

    private void startScrollAnimation() {
        this.post(this.scrollRunnable);
    }

    public void deleteLastChar() {

        // A trailing '+' is dropped first, so the steps below act on the term before it. For
        // example, "12+" becomes "12" and then "1".
        if(currentLine.toString().endsWith("+")){
            currentLine.deleteCharAt(currentLine.length() - 1);
        }

        // If a '+' remains, everything from it onward goes, which removes a whole term: "12+34"
        // becomes "12". A row with no '+' loses one character: "123" becomes "12".
        int plusIdx = currentLine.lastIndexOf("+");
        int length = currentLine.length();
        if (plusIdx >= 0) {
            currentLine.delete(plusIdx, length);
        }
        else if (length > 0) {
            currentLine.delete(length - 1, length);
        } else if(lines.size() > 0){
            // With the bottom row empty, the newest committed row comes back down. A '+' at index
            // 0 is kept, because split rows start with '+': "+5+6" becomes "+5".
            currentLine.append(lines.get(0));
            lines.remove(0);
            // 去掉尾部数据中的 加号（这里还有用么）
           plusIdx = currentLine.lastIndexOf("+");
           if(plusIdx>0){
               currentLine.delete(plusIdx, currentLine.length());
           }
        }

        // The bottom row is not left empty while committed rows exist; the newest one is pulled
        // down to fill it.
        if (currentLine.length() == 0 && lines.size()>0) {
            currentLine.append(lines.get(0));
            lines.remove(0);
        }

        refresh();
    }

    private void fixInput(char ch) {
        LogCatLog.d(LOG_TAG, "fixNum");
        // The rules below look at the last amount as returned by extractAmountAfterPlus, and they
        // edit pendingInput before currentLine, because uncommitted characters are the newest
        // text.
        String lastAmount = AmountInputUtil.extractAmountAfterPlus(this.getFullText());
        //01->1
        if (lastAmount.equals("0") && (ch <= '9' && ch >= '0')) {
            LogCatLog.d(LOG_TAG, "delete the last char 0");
            if (pendingInput != null && pendingInput.endsWith("0")) {
                pendingInput = pendingInput.substring(0, pendingInput.length() - 1);
            } else if (currentLine.length() > 0) {
                currentLine.deleteCharAt(currentLine.length() - 1);
            }
        }

        //.->0.
        if (lastAmount.length() == 0 && ch == '.') {
            LogCatLog.d(LOG_TAG, "add 0 before .");
            // For example, typing '.' right after '+' yields "+0.", and typing it as the first key
            // yields "0.".
            pendingInput = pendingInput + "0";
        }

        //+->''
        if (lastAmount.length() == 0 && ch == '=') {
            LogCatLog.d(LOG_TAG, "delete the last char +");
            if (pendingInput != null && pendingInput.endsWith("+")) {
                pendingInput = pendingInput.substring(0, pendingInput.length() - 1);
            } else if (currentLine.length() > 0 && currentLine.toString().endsWith("+")) {
                currentLine.deleteCharAt(currentLine.length() - 1);
            }
        }

        //.+->'.'
        if (lastAmount.endsWith(".") && (ch == '+' || ch == '=')) {
            LogCatLog.d(LOG_TAG, "delete the last char .");
            if (pendingInput != null && pendingInput.endsWith(".")) {
                pendingInput = pendingInput.substring(0, pendingInput.length() - 1);
            } else if (currentLine.length() > 0) {
                currentLine.deleteCharAt(currentLine.length() - 1);
            }
        }
    }
    
    private void removeTrailingEquals() {
        // Called only when the sum is hidden, so an '=' added for the calculation does not stay in
        // the input.
        if (currentLine.length() > 0 && currentLine.toString().endsWith("=")) {
            currentLine.deleteCharAt(currentLine.length() - 1);
        }
    }

    public void addChar(char ch) {
        LogCatLog.d(LOG_TAG, "addString:" + ch);
        // The corrections run before the new character is appended, so they change only the text
        // that precedes it.
        fixInput(ch);
        pendingInput = pendingInput + ch;
        refresh();
    }

    public void addString(String str) {
        LogCatLog.d(LOG_TAG, "addString:" + str);
        // Unlike addChar, no corrections are applied to the string.
        pendingInput = pendingInput + str;
        refresh();
    }

    public void reset() {
        lines.clear();
        pendingInput = "";
        this.drawnLineCount = 0;
        // The text size goes back to level 0 and the color to the default. showSum and sumHeight
        // are left unchanged.
        textSizeLevel = 0;
        currentLine = new StringBuffer();
        CashierUiUtil.setTextSizeLevel(this,textSizeLevel);
        setTextColor(DEFAULT_COLOR);
        refresh();
    }

    public void setShowSum(boolean show, int sumHeight) {
        // While the sum is shown, its height is taken off the viewport and fitTextSize picks the
        // last level. Hiding it restores both and strips a trailing '='.
        this.clearAnimation();
        this.showSum = show;
        if (this.showSum) {
            this.sumHeight = sumHeight;
            setTextColor(HIGHLIGHT_COLOR);
        } else {
            this.sumHeight = 0;
            removeTrailingEquals();
            setTextColor(DEFAULT_COLOR);
        }
        // Relayout is needed because measureHeight and fitTextSize both read showSum and
        // sumHeight.
        requestLayout();
    }

    public final String getFullText() {
        StringBuilder sb = new StringBuilder();
        // Rows are read from oldest to newest. For example, lines ["+3", "12"], bottom row "+4"
        // and pending "5" give "12+3+45".
        for (int i=lines.size()-1; i>=0; i-- ){
            sb.append(lines.get(i));
        }
        sb.append(currentLine);
        sb.append(pendingInput);
        return sb.toString();
    }

    public void setScrollView(final ScrollView view) {
        // The context must be an Activity, or the cast throws ClassCastException. Each call adds
        // another LayoutScrollListener to the decor view's tree observer.
        this.scrollView = view;
        ((Activity) getContext()).getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutScrollListener(this));
    }
    private void fitTextSize(int measureWidth) {
    	
    	// While the sum shows, the last level is used. Without committed rows, levels are tried
    	// from 0 up, and the first one at which the bottom row plus the pending text is narrower
    	// than the width is kept; if none fits, the last level stays. Once rows exist, the size is
    	// left alone.
    	if(showSum){
             	CashierUiUtil.setTextSizeLevel(this,TEXT_SIZES.length-1);
    	} else if(lines.size()==0){
            for (int i =0;i < TEXT_SIZES.length;i++){
                
            	CashierUiUtil.setTextSizeLevel(this,i);
            	
            	if(getPaint().measureText(currentLine.toString()+pendingInput)<measureWidth){
                	break;
                }
            }
    	}
	}
    private void commitLine(int width) {
    	fitTextSize(width);
        // The fit test includes the pending text, but the split uses currentLine alone, so pending
        // text always lands on the new bottom row. With room for 10 characters, "123456+789" plus
        // pending "0+1" commits "123456" and leaves "+7890+1".
        if (getPaint().measureText(currentLine.toString() + pendingInput) > width) {
            lines.add(0, splitLastLine());
        }
        // Only here does pendingInput become part of currentLine.
        if (StringUtil.isNotEmpty(pendingInput)){
            currentLine.append(pendingInput);
            pendingInput = "";
        }
        requestLayout();       
    }

    /**
     * The '+' stays with the new bottom row. With no '+', or only one at the start of the row, the
     * whole row is committed and the bottom row restarts empty.
     */
    private String splitLastLine() {
        // "12+34" returns "12" and leaves "+34"; "+34" returns itself and leaves an empty row.
        int plusIdx = currentLine.lastIndexOf("+");
        String line;
        if(plusIdx > 0){
            line = currentLine.substring(0, plusIdx);
            currentLine = new StringBuffer(currentLine.substring(plusIdx));
        }else{
            line = currentLine.toString();
            currentLine = new StringBuffer();
        }
        return line;
    }
    
    /**
     * lines is joined with '_' in stored order, newest first, and the trailing '_' is trimmed.
     * With no lines, joinedLines stays null. Restore splits on '_', so a line holding '_' does
     * not round-trip, and String.split drops trailing empty entries.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        ss.drawnLineCount = this.drawnLineCount;
        ss.sumHeight=this.sumHeight;
        ss.showSum=showSum?1:0;
        // The raw paint size is saved and later set straight on the paint, not by level.
        ss.textSize=getPaint().getTextSize();
        ss.currentLine=currentLine.toString();
        // joinedLines stays null without rows, and restore then leaves lines as they are.
        if(this.lines.size()>0){
        	StringBuffer joined=new StringBuffer();
            for(int index=0;index<this.lines.size();index++){
            	joined.append(this.lines.get(index));
            	joined.append("_");
            }
            ss.joinedLines=joined.toString();
            if(ss.joinedLines.length()>0){
                ss.joinedLines = ss.joinedLines.subSequence(0,ss.joinedLines.length()-1);
            }

        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        Log.d(LOG_TAG, "onRestoreInstanceState");

        // A state not written by this class goes to TextView unchanged.
        if (! (state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.drawnLineCount = savedState.drawnLineCount;
        if(savedState.currentLine!=null){
            currentLine=new StringBuffer(savedState.currentLine);
        }
        
        if(savedState.joinedLines!=null){
        	// Rows come back in the stored newest-first order. For example, "12_+3" becomes ["12",
        	// "+3"].
        	String[] savedLines=savedState.joinedLines.toString().split("_");

            lines.clear();
            for(int index=0;index<savedLines.length;index++){
            	lines.add(savedLines[index]);
            }
        }
        
        // Pending text is never saved, so it is reset here.
        pendingInput = "";
        setShowSum(savedState.showSum==1,savedState.sumHeight);
        // Set after setShowSum. The next measure pass runs fitTextSize again, which replaces this
        // size when the sum shows or there are no committed rows.
        getPaint().setTextSize(savedState.textSize);
    }

    /**
     * Saved state of {@link VerticalScrollTextView}
     */
    public static class SavedState extends View.BaseSavedState {

        /**
         * showSum is stored as 1 or 0.
         */
        int drawnLineCount;
        /**
         * The fields are written and read in the same order: drawnLineCount, sumHeight, showSum,
         * textSize, joinedLines, currentLine.
         */
        int sumHeight;
        int showSum;
        float textSize;
        CharSequence joinedLines;
        CharSequence currentLine = null;

        /**
         * Reads must follow writeToParcel field by field; any change in order mixes the values up.
         */
        private SavedState(Parcel in) {
            super(in);
            drawnLineCount = in.readInt();
            sumHeight=in.readInt();
            showSum=in.readInt();
            textSize=in.readFloat();
            joinedLines = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            currentLine = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);

        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.drawnLineCount);
            out.writeInt(this.sumHeight);
            out.writeInt(this.showSum);
            out.writeFloat(this.textSize);
            // TextUtils writes a null CharSequence so that it reads back as null, which keeps a
            // null joinedLines null after restore.
            TextUtils.writeToParcel(this.joinedLines, out, flags);
            TextUtils.writeToParcel(this.currentLine, out, flags);
        }

        /**
         * The Parcelable framework uses this creator to rebuild the state through the private
         * Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new SavedStateCreator();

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

        @Override
        public String toString() {
            // A debug string with the object's identity hash in hex; joinedLines and currentLine
            // are added only when they are not null.
            String str = "VerticalScrollTextView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " drawnLineCount=" + this.drawnLineCount
                    + " sumHeight=" + this.sumHeight
                    + " showSum=" + this.showSum
                    + " textSize=" + this.textSize;
            if (this.joinedLines != null) {
                str += " joinedLines=" + this.joinedLines;
            }
            if (this.currentLine != null) {
                str += " currentLine=" + this.currentLine;
            }
            return str + "}";
        }
    }
}
