/*
 * Dialog button handler that clears the keyboard's memo by passing null to setMemo, whichever
 * button was pressed.
 */
package com.alipay.m.cashier.ui.view;

import android.content.DialogInterface;

class ClearDialogListener implements DialogInterface.OnClickListener{

	final CashierKeyboard keyboard;
	ClearDialogListener (CashierKeyboard keyboard){
		this.keyboard = keyboard;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		keyboard.setMemo(null);
	}
}
