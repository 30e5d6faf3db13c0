/*
 * Edits an order memo received in the "memo" extra and keeps a counter of characters left out of
 * 32. The confirm button, the Enter key, or closing with an unchanged or blank memo all return the
 * trimmed text as "memo" with RESULT_OK. Closing with changed, non-blank text asks first; a
 * positive answer finishes without setting a result, which leaves Android's default cancelled
 * result. The clear menu item is rebuilt after each text change and appears only when the trimmed
 * text is not blank.
 */
package com.alipay.m.cashier.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.m.cashier.R;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.common.utils.EditTextEmptyWatcher;
import com.alipay.m.infrastructure.utils.StringUtil;

/**
 * 下单页面备注编辑 Activity
 *
 */
public class CashierPreorderMemoActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener, TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Drives only the counter here, as 32 minus the current length; 10 characters shows 22.
     */
    private static final int MAX_MEMO_LENGTH = 32;
    private EditText memoEdit;
    private TextView countView;
    private Button confirmButton;
    /**
     * The extra exactly as received, untrimmed, or null when absent. isMemoUnchanged compares the
     * trimmed current text against it.
     */
    private String originalMemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preorder_memo);
        setupActionBar();
        getSupportActionBar().setTitle(getString(R.string.action_memo));
        initViews();
    }

    private void initViews() {
        countView = (TextView) findViewById(R.id.tv);
        memoEdit = (EditText) findViewById(R.id.et);
        confirmButton = (Button) findViewById(R.id.cashier_memo_btn);
        confirmButton.setOnClickListener(this);
        originalMemo = getIntent().getStringExtra("memo");
        // With a prior memo the counter starts from its length, e.g. "abc" shows 29. With no memo
        // it shows the full 32.
        if (originalMemo != null) {
            countView.setText(String.valueOf(MAX_MEMO_LENGTH - originalMemo.length()));
            memoEdit.setText(originalMemo);
        } else {
            countView.setText(String.valueOf(MAX_MEMO_LENGTH));
        }
        memoEdit.requestFocus();
        memoEdit.setOnEditorActionListener(this);
        memoEdit.addTextChangedListener(this);
        // A second text watcher is given the edit field to check and the confirm button to
        // control. This activity's own watcher handles only the counter and the menu.
        EditTextEmptyWatcher emptyWatcher = new EditTextEmptyWatcher();
        emptyWatcher.addNeedCheckView(memoEdit);
        emptyWatcher.addNeedEnabledButton(confirmButton);
        memoEdit.addTextChangedListener(emptyWatcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_memo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Whitespace-only text counts as blank, so the clear item disappears. The menu is prepared
        // again after every edit by the invalidate call in afterTextChanged.
        if (StringUtil.isBlank(getMemoText())) {
            menu.removeItem(R.id.menu_clear);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so that clear and home both report the item as consumed; only other items
        // take the result from the base class.
        boolean ret = true;
        if (item.getItemId() == R.id.menu_clear) {
            memoEdit.getText().clear();
        } else if (item.getItemId() == android.R.id.home) {
            confirmClose();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        confirmClose();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null when the action comes from the soft keyboard's action button
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter key press saves and closes, the same as the confirm button.
            finishWithMemo();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Goes negative if the text grows past 32; 35 characters shows -3.
        int counts = MAX_MEMO_LENGTH - s.length();
        countView.setText(String.valueOf(counts));
        // Makes onPrepareOptionsMenu run again so the clear item follows the current text.
        this.supportInvalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        finishWithMemo();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button has this listener. It finishes without setResult, discarding
        // the edit; the negative button just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
    }

    private String getMemoText() {
        // Trimmed, so "  " becomes "" and "  hi " is returned as "hi".
        return memoEdit.getText().toString().trim();
    }

    private void finishWithMemo() {
        Intent data = new Intent();
        data.putExtra("memo", getMemoText());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Blank text counts as unchanged, so clearing an existing memo closes without asking and
     * returns "". Otherwise the trimmed text must equal the untrimmed original: an original " abc"
     * counts as changed even if untouched.
     */
    private boolean isMemoUnchanged() {
        String newMemo = getMemoText();
        boolean ret;
        if (StringUtil.isEmpty(newMemo)) {
            ret = true;
        } else {
            ret = newMemo.equals(originalMemo);
        }
        return ret;
    }

    private void confirmClose() {
        if (isMemoUnchanged()) {
            finishWithMemo();
        } else {
            // Base-class alert with no title. The "yes" button goes to this activity's dialog
            // handler and the "no" button has no listener.
            alert(null, getString(R.string.hint_memo_close),
                    getString(R.string.hint_memo_close_yes), this,
                    getString(R.string.hint_memo_close_no), null);
        }
    }

}
