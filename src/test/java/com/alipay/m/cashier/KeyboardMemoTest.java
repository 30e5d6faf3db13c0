/*
 * These tests drive CashierPreorderActivity through key presses with the base class's press
 * helper, and drive the memo screen through start-for-result intents. They check the input text,
 * the sum, the enter key's label and the memo icon. startCashier stores the launched activity in
 * the activity field, which every helper reads, so it must run first. The recreation test sets
 * that field itself instead. Memo results come back through receiveResult, and each is followed by
 * idle so queued main-thread work runs before the assertions.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.m.cashier.ui.activity.CashierPreorderActivity;
import com.alipay.m.cashier.ui.activity.CashierPreorderMemoActivity;
import com.alipay.m.cashier.ui.view.NoPaddingTextView;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.m.login.extservice.LoginExtService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 (type an amount), J3 (write a memo), and the keyboard's part of J14 (login) and J15 (recreation). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardMemoTest extends CashierTestBase {
    private Activity activity;

    /**
     * Signs in with operator type "1" and starts the cashier by its app id, then launchStarted
     * picks up the activity that start produced. idle drains pending main-looper work so the views
     * are settled when read.
     */
    private Activity startCashier() {
        signIn("1");
        context.startApp(null, MerchantAppID.CASHIER, null);
        activity = launchStarted(CashierPreorderActivity.class);
        idle();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String sum() {
        return ((NoPaddingTextView) activity.findViewById(R.id.amountSum)).getSumText();
    }

    /**
     * Returns the resource id that the memo button's background drawable was created from, which
     * lets a test tell the highlighted edit icon from the normal one.
     */
    private int memoIcon() {
        return shadowOf(activity.findViewById(R.id.memobtn).getBackground()).getCreatedFromResId();
    }

    /**
     * Clicks the memo button and asserts that the next activity started for result is the memo
     * screen. The returned record holds the intent, including any current "memo" extra.
     */
    private IntentForResult openMemo() {
        activity.findViewById(R.id.memobtn).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CashierPreorderMemoActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * Delivers an OK result carrying a "memo" extra to the cashier, as if the memo screen had
     * finished, then idles so the activity applies it.
     */
    private void returnMemo(IntentForResult started, String memo) {
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("memo", memo));
        idle();
    }

    @Test
    public void typeAmount() {
        startCashier();
        // The input keeps at most two decimals: for "12.345" the third decimal key is dropped, so
        // "12.34" shows.
        press(activity, "12.345");
        assertEquals("12.34", text(R.id.amountInput));
        assertEquals("收钱", text(R.id.btn_enter));
        press(activity, "<");
        assertEquals("12.3", text(R.id.amountInput));
        // After a clear, only eleven digits are kept: typing "123456789012" shows "12345678901".
        press(activity, "C123456789012");
        assertEquals("12345678901", text(R.id.amountInput));
        // Once a '+' is present the enter key reads "=", and pressing it evaluates the expression:
        // 12345678901 + 5 = 12345678906.00.
        press(activity, "+5");
        assertEquals("=", text(R.id.btn_enter));
        press(activity, "=");
        assertEquals("12345678901+5=", text(R.id.amountInput));
        assertEquals("12345678906.00", sum());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.amountSum).getVisibility());
        assertEquals("收钱", text(R.id.btn_enter));

        // Twenty terms at most: the twentieth '+' only toasts.
        press(activity, "C");
        // Across twenty "1+" presses, the first nineteen plus signs are accepted and the twentieth
        // only toasts. That leaves twenty 1s joined by nineteen plus signs, which sum to 20.00.
        for (int i = 0; i < 20; i++) {
            press(activity, "1+");
        }
        assertEquals("最多只能输入20笔金额相加", ShadowToast.getTextOfLatestToast());
        assertTrue(text(R.id.amountInput).matches("(1\\+){19}1"));
        press(activity, "=");
        assertEquals("20.00", sum());

        // A zero amount only toasts.
        press(activity, "C=");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void writeMemo() {
        startCashier();
        IntentForResult started = openMemo();
        CashierPreorderMemoActivity memo = Robolectric.buildActivity(CashierPreorderMemoActivity.class, started.intent)
                .setup().get();
        EditText edit = memo.findViewById(R.id.et);
        TextView count = memo.findViewById(R.id.tv);
        // The counter shows the characters left, 32 when empty. After " coffee " it shows 24, so
        // all 8 characters count, including both spaces. The clear menu item exists only while
        // there is text.
        assertEquals("32", count.getText().toString());
        assertNull(shadowOf(memo).getOptionsMenu().findItem(R.id.menu_clear));
        edit.setText(" coffee ");
        idle();
        assertEquals("24", count.getText().toString());
        assertNotNull(shadowOf(memo).getOptionsMenu().findItem(R.id.menu_clear));
        // The enter key finishes the memo screen with RESULT_OK, and its result intent is handed
        // straight back to the cashier.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(memo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(memo).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(memo).getResultIntent());
        idle();
        assertEquals(R.drawable.ic_edit_hl, memoIcon());

        // Reopened with the memo; back after an edit asks, and the confirm button returns the edit.
        started = openMemo();
        // The memo is stored trimmed: " coffee " comes back as "coffee", so the reopened counter
        // reads 26 (32 minus 6).
        assertEquals("coffee", started.intent.getStringExtra("memo"));
        memo = Robolectric.buildActivity(CashierPreorderMemoActivity.class, started.intent).setup().get();
        edit = memo.findViewById(R.id.et);
        assertEquals("coffee", edit.getText().toString());
        assertEquals("26", ((TextView) memo.findViewById(R.id.tv)).getText().toString());
        edit.setText("tea");
        memo.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("备注已修改，确定放弃吗？", shadowOf(ask).getMessage().toString());
        // The negative button of the discard dialog keeps the memo screen open, and the confirm
        // button then returns the edited text.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(memo.isFinishing());
        memo.findViewById(R.id.cashier_memo_btn).performClick();
        assertEquals("tea", shadowOf(memo).getResultIntent().getStringExtra("memo"));
    }

    @Test
    public void loginClearsKeyboardAndMemo() {
        startCashier();
        press(activity, "12+3");
        returnMemo(openMemo(), "coffee");
        // Signing in again as admin resets the keyboard to "0", the enter label and the normal
        // memo icon, and drops the memo extra.
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        assertEquals("0", text(R.id.amountInput));
        assertEquals("收钱", text(R.id.btn_enter));
        assertEquals(R.drawable.ic_edit_n, memoIcon());
        assertNull(openMemo().intent.getStringExtra("memo"));
    }

    @Test
    @Config(qualifiers = "w40dp") // narrow, so the expression takes two rows
    public void recreationKeepsLinesSumAndMemo() {
        // The activity is built directly rather than through startApp, and the controller is kept
        // so the activity can be recreated later.
        ActivityController<CashierPreorderActivity> controller =
                Robolectric.buildActivity(CashierPreorderActivity.class).setup();
        activity = controller.get();
        idle();
        // The expression evaluates as 1234567.89 + 2345678.01 = 3580245.90, then + 3456789.12 =
        // 7037035.02, + 4567890.23 = 11604925.25, and + 5 = 11604930.25.
        press(activity, "1234567.89+2345678.01+3456789.12+4567890.23+5=");
        returnMemo(openMemo(), "coffee");
        String typed = text(R.id.amountInput);

        // recreate rebuilds the activity, so the field must be reassigned because every helper
        // reads it.
        activity = controller.recreate().get();
        idle();
        assertEquals(typed, text(R.id.amountInput));
        assertEquals("11604930.25", sum());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.amountSum).getVisibility());
        assertEquals("收钱", text(R.id.btn_enter));
        assertEquals(R.drawable.ic_edit_hl, memoIcon());
        assertEquals("coffee", openMemo().intent.getStringExtra("memo"));
    }
}
