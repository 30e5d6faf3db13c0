/*
 * Numeric keypad view for entering a collection amount as a running expression of digits, dots and
 * plus signs. Key taps go through the listener objects built from this keyboard, and for a digit
 * or dot they end in input, which appends a character if AmountInputUtil allows it and then
 * refreshes the display. updateAmountDisplay decides between cash mode (no plus sign, the sum line
 * is recomputed and the enter button reads as cash) and sum mode (the sum line shows zero and the
 * enter button reads as sum). The sum line slides in and out with paired animations that also
 * shift the input text by the sum line's height. Input, sum, memo, the new-input flag and the
 * scroll position are saved to and restored from a Bundle.
 */
package com.alipay.m.cashier.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.ui.expression.ExpressionParser;
import com.alipay.m.cashier.util.AmountInputUtil;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.infrastructure.utils.StringFormatUtil;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;

/**
 * 收款输入键盘
 */
public class CashierKeyboard extends LinearLayout {
    public static final String TAG = "CashierKeyboard";

    /**
     * Gates every LogCatLog debug call in this class.
     */
    public static final boolean DEBUG_ENABLED = true;

    public static final int AMOUNT_MAX_LENGTH = 19;
    public static final int MAX_DIGITS = 11;
    public static final String ZERO = "0";

    public static final char PLUS_CHAR = '+';
    public static final char EQUALS_CHAR = '=';

    /**
     * Holds the last hasNoPlusSign result. Only updateEnterButton sets it.
     */
    boolean isCashMode = true;

    /**
     * True after setNewInput has seeded the input with the previous sum; clearAll sets it back to
     * false. It is saved and restored with the view state.
     */
    boolean isNewInput = false;

    /**
     * 输入金额
     */
    VerticalScrollTextView amountInput;

    /**
     * 加法结果
     */
    NoPaddingTextView amountSum;

    /**
     * 输入历史/金额结果滚动区域
     */
    ScrollView scrollView;

    /**
     * 备注按钮
     */
    private View memoButton;
    /**
     * 备注信息
     */
    private String memo;
    private View number0Button;
    private View number1Button;
    private View number2Button;
    private View number3Button;
    private View number4Button;
    private View number5Button;
    private View number6Button;
    private View number7Button;
    private View number8Button;
    private View number9Button;
    /**
     * 金额小数分位 .
     */
    private View dotButton;
    /**
     * 退格键
     */
    View deleteButton;
    /**
     * 清除键
     */
    View clearButton;
    /**
     * 确认付款键
     */
    private Button enterButton;
    /**
     * 加号键 +
     */
    View plusButton;
    /**
     * 键盘按键字符映射..
     */
    HashMap<View, Character> buttonCharMap;

    private BaseActionBarActivity actionBarActivity;
    /**
     * Stored by setMemoListener and setConfirmListener; this class never invokes either listener
     * itself.
     */
    OnClickListener memoListener;
    OnClickListener confirmListener;

    private Animation showAnimation;
    private Animation hideAnimation;

    public CashierKeyboard(Context context) {
        super(context);
        initViews(context);
    }

    public CashierKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Slides the view vertically from 100 parent heights below to its place over 200 ms; fillAfter
     * keeps the end position once it finishes.
     */
    private Animation createSlideInAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 100f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        set.addAnimation(animation);
        return set;
    }

    /**
     * Mirror of the slide-in: moves from its place to 100 parent heights below over 200 ms and
     * stays there.
     */
    private Animation createSlideOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 100f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        set.addAnimation(animation);
        return set;
    }

    /**
     * Builds both sum-line animations before inflating, then maps each digit and dot button to its
     * character. Delete, clear and plus share the same key listener but have no map entry. The
     * method ends by resetting the input to "0".
     */
    private void initViews(Context context) {
        showAnimation = createSlideInAnimation();
        showAnimation.setAnimationListener(new SlideInAnimationListener(this));
        hideAnimation = createSlideOutAnimation();
        hideAnimation.setAnimationListener(new SlideOutAnimationListener(this));
        inflate(context, R.layout.cashier_keyboard, this);
        amountInput = (VerticalScrollTextView) findViewById(R.id.amountInput);
        amountSum = (NoPaddingTextView) findViewById(R.id.amountSum);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Links the input text to the scroll area that holds the input history and result.
        amountInput.setScrollView(scrollView);

        memoButton = findViewById(R.id.memobtn);
        number0Button = findViewById(R.id.number0);
        number1Button = findViewById(R.id.number1);
        number2Button = findViewById(R.id.number2);
        number3Button = findViewById(R.id.number3);
        number4Button = findViewById(R.id.number4);
        number5Button = findViewById(R.id.number5);
        number6Button = findViewById(R.id.number6);
        number7Button = findViewById(R.id.number7);
        number8Button = findViewById(R.id.number8);
        number9Button = findViewById(R.id.number9);
        dotButton = findViewById(R.id.number_dot);
        clearButton = findViewById(R.id.btn_clear);
        enterButton = (Button) findViewById(R.id.btn_enter);
        deleteButton = findViewById(R.id.btn_delete);
        plusButton = findViewById(R.id.btn_plus);
        buttonCharMap = new HashMap<View, Character>();
        buttonCharMap.put(number0Button, '0');
        buttonCharMap.put(number1Button, '1');
        buttonCharMap.put(number2Button, '2');
        buttonCharMap.put(number3Button, '3');
        buttonCharMap.put(number4Button, '4');
        buttonCharMap.put(number5Button, '5');
        buttonCharMap.put(number6Button, '6');
        buttonCharMap.put(number7Button, '7');
        buttonCharMap.put(number8Button, '8');
        buttonCharMap.put(number9Button, '9');
        buttonCharMap.put(dotButton, '.');

        number0Button.setOnClickListener(keyClickListener);
        number1Button.setOnClickListener(keyClickListener);
        number2Button.setOnClickListener(keyClickListener);
        number3Button.setOnClickListener(keyClickListener);
        number4Button.setOnClickListener(keyClickListener);
        number5Button.setOnClickListener(keyClickListener);
        number6Button.setOnClickListener(keyClickListener);
        number7Button.setOnClickListener(keyClickListener);
        number8Button.setOnClickListener(keyClickListener);
        number9Button.setOnClickListener(keyClickListener);
        deleteButton.setOnClickListener(keyClickListener);
        clearButton.setOnClickListener(keyClickListener);

        // The dot and plus keys go through the same key listener as the digits; only enter and
        // memo have their own listeners.
        dotButton.setOnClickListener(keyClickListener);
        plusButton.setOnClickListener(keyClickListener);

        enterButton.setOnClickListener(enterClickListener);
        memoButton.setOnClickListener(memoClickListener);

        clearAmount();
    }

    public void setConfirmListener(OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setMemoListener(OnClickListener memoListener) {
        this.memoListener = memoListener;
    }

    /**
     * Acts only while the sum line is invisible. Its height is read before any animation starts,
     * because the input is slid up by exactly that many pixels as the sum slides in.
     */
    public void showAmountSum() {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "showAmountSum");
        }
        if (amountSum.getVisibility() == INVISIBLE) {
            int h = amountSum.getHeight();
            amountInput.setShowSum(true, 0);
            amountSum.startAnimation(showAnimation);
            Animation slideUp = createSlideUpAnimation(h);
            amountInput.startAnimation(slideUp);
        }
    }

    /**
     * Moves by absolute pixels: with h = 60, the input moves from 0 to 60 px upward over 200 ms
     * and stays there. The set's listener is given h.
     */
    private Animation createSlideUpAnimation(final int h) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -h);
        animation.setFillAfter(true);
        animation.setDuration(200);
        set.addAnimation(animation);
        set.setAnimationListener(new KeyboardAnimationListener(this, h));
        return set;
    }

    /**
     * Reverse of the slide-up: starts h pixels above and returns to 0 over 200 ms.
     */
    private Animation createSlideDownAnimation(final int h) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -h, Animation.ABSOLUTE, 0f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        set.addAnimation(animation);
        return set;
    }

    public void hideAmountSum() {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "hideAmountSum");
        }
        // The hasStarted/hasEnded check keeps a second call from restarting the hide animation
        // while it is still running.
        if (amountSum.getVisibility() == VISIBLE && (!hideAnimation.hasStarted() || hideAnimation.hasEnded())) {
            int h = amountSum.getHeight();
            amountInput.setShowSum(false, h);
            amountSum.startAnimation(hideAnimation);
            Animation slideDown = createSlideDownAnimation(h);
            amountInput.startAnimation(slideDown);
            // Removes any bottom padding left on the scroll area from showing the sum.
            scrollView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Strips one trailing '.', then one '+', then one '=', each at most once and in that order.
     * For example, "12+3." becomes "12+3", while "5.+" becomes "5." because the dot check runs
     * before the plus check. A width of zero or less falls back to the input's measured width.
     */
    final void calcAmountSum(int w) {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "calcAmountSum");
        }
        String exp = amountInput.getFullText();
        if (exp.endsWith(".")) {
            exp = exp.substring(0, exp.length() - 1);
        }
        if (exp.endsWith("+")) {
            exp = exp.substring(0, exp.length() - 1);
        }
        if (exp.endsWith("=")) {
            exp = exp.substring(0, exp.length() - 1);
        }
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "exp=" + exp);
        }
        if (w <= 0) {
            w = amountInput.getMeasuredWidth();
        }
        // If parsing or evaluation throws, a toast shows the expression and the sum line is set to
        // "0", so the keyboard keeps working.
        try {
            CharSequence sum = StringFormatUtil.getMoneyFormatStringTrip(ExpressionParser.parse(exp).evaluate());
            amountSum.setSumText(sum, w);
        } catch (Exception e) {
            Toast.makeText(getContext(), "exp=" + exp, Toast.LENGTH_LONG).show();
            e.printStackTrace();
            amountSum.setSumText(ZERO, amountInput.getMeasuredWidth());
        }
    }

    /**
     * The display is refreshed even when the character is rejected, so the sum and button state
     * always match the current text.
     */
    final void input(char ch) {
        if (AmountInputUtil.canAppend(amountInput.getFullText(), ch)) {
            appendAmount(ch);
        }
        updateAmountDisplay();
    }

    /**
     * With no plus sign the sum line shows the evaluated amount; once any plus sign is present, it
     * shows "0" until the enter key acts. The plus key stays highlighted while the text ends with
     * '+', for example "12+".
     */
    final void updateAmountDisplay() {
        String amountText = amountInput.getFullText();
        boolean cashMode = AmountInputUtil.hasNoPlusSign(amountText);
        if (cashMode) {
            calcAmountSum(-1);
        } else {
            amountSum.setSumText(ZERO, amountInput.getMeasuredWidth());
        }
        updateEnterButton(cashMode);

        if (amountText.endsWith("+")) {
            plusButton.setBackgroundResource(R.drawable.btn_money_btn1_s);
        } else {
            plusButton.setBackgroundResource(R.drawable.btn_money_btn1);
        }
    }

    /**
     * Asks whether to keep the memo only if it is not blank and memoOpened is false.
     * setActionBarActivity must have been called first, because the alert goes through that
     * activity.
     */
    final void promptSaveMemo() {
        if (StringUtil.isNotBlank(getMemo())&&!memoOpened) {
            actionBarActivity.alert(null, getResources().getString(R.string.hint_memo_save),
                    getResources().getString(R.string.hint_memo_save_yes), null,
                    getResources().getString(R.string.hint_memo_save_no), new ClearDialogListener(this));
        }
    }

    /**
     * Records the mode in isCashMode and swaps the enter key's font size, background and label:
     * cash label when true, sum label when false.
     */
    final void updateEnterButton(boolean cashMode) {
        isCashMode = cashMode;
        if (isCashMode) {
            enterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.keyboard_font_size));
            enterButton.setBackgroundResource(R.drawable.btn_money_btn3);
            enterButton.setText(R.string.action_cash);
        } else {
            enterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.keyboard_font_eq_size));
            enterButton.setBackgroundResource(R.drawable.btn_money_btn4);
            enterButton.setText(R.string.action_sum);
        }
    }

    /**
     * The input and sum are always reset, but the memo is cleared only when clearMemo is true, so
     * callers can keep the memo across a fresh amount.
     */
    public void clearAll(boolean clearMemo) {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "clearAll");
        }
        resetAll();
        updateAmountDisplay();
        isNewInput = false;
        if (clearMemo) {
            setMemo(null);
        }
    }

    /**
     * Hides the sum with its animation only if it is visible, then resets the input to "0".
     */
    final void resetAll() {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "clearAll");
        }
        hideAmountSum();
        clearAmount();
    }

    /**
     * Starts a new entry seeded with the previous result. For example, a shown sum of "15.5"
     * becomes the input text. getSumText must be read before the sum is zeroed two lines later, or
     * the input would be seeded with "0". The sum line is hidden at once, with no animation.
     */
    public void setNewInput() {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "setNewInput");
        }
        scrollView.setPadding(0, 0, 0, 0);
        amountInput.reset();
        amountInput.setShowSum(false, 0);
        amountInput.addString(getSumText());
        amountSum.setVisibility(INVISIBLE);
        amountSum.setSumText(ZERO, amountInput.getMeasuredWidth());
        updateAmountDisplay();
        isNewInput = true;
    }

    public String getSumText() {
        return amountSum.getSumText();
    }

    public String getAmountText() {
        return amountInput.getFullText();
    }

    public String getMemo() {
        return memo;
    }

    /**
     * A blank memo shows the plain edit icon; any other text shows the highlighted icon.
     */
    public void setMemo(String memo) {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "setMemo " + memo);
        }
        this.memo = memo;
        if(StringUtil.isBlank(this.memo)){
            memoButton.setBackgroundResource(R.drawable.ic_edit_n);
        }else{
            memoButton.setBackgroundResource(R.drawable.ic_edit_hl);
        }
    }

    private void appendAmount(char c) {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "appendAmount " + c);
        }
        amountInput.addChar(c);
    }

    /**
     * Keeps the input non-empty: deleting the last character puts "0" back. The view then scrolls
     * to the bottom to keep the newest text visible.
     */
    final void deleteAmount() {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "deleteAmount");
        }
        amountInput.deleteLastChar();
        if (StringUtil.isEmpty(amountInput.getFullText())) {
            appendAmount('0');
        }
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Puts the input back to a single "0" and zeroes the sum, using the input's current measured
     * width.
     */
    final void clearAmount() {
        if (DEBUG_ENABLED) {
            LogCatLog.d(TAG, "clearAmount");
        }
        amountInput.reset();
        appendAmount('0');
        amountSum.setSumText(ZERO, amountInput.getMeasuredWidth());
    }

    public void setActionBarActivity(BaseActionBarActivity actionBarActivity) {
        this.actionBarActivity = actionBarActivity;
    }

    /**
     * Stores the child views' own states plus the memo, flags and scroll-area padding and offset
     * under fixed Bundle keys that onRestoreInstanceState reads back.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        state.putParcelable("parent", superState);
        state.putParcelable("amountInput", amountInput.onSaveInstanceState());
        state.putParcelable("amountSum", amountSum.onSaveInstanceState());
        state.putString("memo", memo);
        state.putBoolean("newInput", isNewInput);
        state.putBoolean("memoOpened",memoOpened);
        //scrollView
        state.putInt("scrollView.getPaddingBottom", scrollView.getPaddingBottom());
        state.putInt("scrollView.getScrollY", scrollView.getScrollY());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the Bundle built by onSaveInstanceState; any other Parcelable would
        // fail the cast.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("parent"));
        amountInput.onRestoreInstanceState(bundle.getParcelable("amountInput"));
        amountSum.onRestoreInstanceState(bundle.getParcelable("amountSum"));
        // amountSum is restored first because its restored visibility decides the branch. A
        // visible sum forces the enter key into cash mode; otherwise the display is recomputed
        // from the restored input.
        if (amountSum.getVisibility() == VISIBLE) {
            updateEnterButton(true);
        } else {
            updateAmountDisplay();
        }
        scrollView.setPadding(0, 0, 0, bundle.getInt("scrollView.getPaddingBottom"));
        scrollView.scrollTo(0, bundle.getInt("scrollView.getScrollY"));
        setMemo(bundle.getString("memo"));
        isNewInput = bundle.getBoolean("newInput");
        memoOpened = bundle.getBoolean("memoOpened");
    }

    /**
     * Suppresses the save-memo prompt when true; in this class it is set only when the view state
     * is restored.
     */
    boolean memoOpened;

    /**
     * These field initializers run before the constructor body calls initViews, so the listeners
     * are non-null when the buttons receive them.
     */
    OnClickListener memoClickListener = new CommentClickListener(this);

    OnClickListener enterClickListener = new EqualsClickListener(this);

    OnClickListener keyClickListener = new KeyboardClickListener(this);

}
