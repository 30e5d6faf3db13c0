package com.alipay.m.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the merchant platform's form watcher: the added buttons are enabled only while
 * every added field has text. Add it as a TextWatcher to each field.
 */
public class EditTextEmptyWatcher implements TextWatcher {
    private final List<EditText> fields = new ArrayList<EditText>();
    private final List<View> buttons = new ArrayList<View>();

    public void addNeedCheckView(EditText field) {
        fields.add(field);
        refresh();
    }

    public void addNeedEnabledButton(View button) {
        buttons.add(button);
        refresh();
    }

    private void refresh() {
        boolean filled = true;
        for (EditText field : fields) {
            filled &= field.length() > 0;
        }
        for (View button : buttons) {
            button.setEnabled(filled);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refresh();
    }
}
