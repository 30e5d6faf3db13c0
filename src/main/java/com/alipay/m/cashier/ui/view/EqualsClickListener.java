/*
 * Handles the key that both confirms and computes, choosing its role from the keyboard's cash
 * mode. In cash mode, a zero sum shows a short toast; any other sum goes to confirmListener, and
 * then memoOpened is cleared. Outside cash mode it appends '=' to the input, recomputes and shows
 * the sum, and then updates the enter button.
 */
package com.alipay.m.cashier.ui.view;

import android.view.View;
import android.widget.Toast;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.AmountInputUtil;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.common.widget.SimpleToast;

class EqualsClickListener implements View.OnClickListener {

	final CashierKeyboard keyboard;

	EqualsClickListener(CashierKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		// revert changes
		keyboard.plusButton
				.setBackgroundResource(R.drawable.btn_money_btn1);
		CashierUiUtil.vibrate(keyboard.getContext());
		// button is shared by cash and equals operation
		if (keyboard.isCashMode) {
			// confirm button
			CashierBehaviorLogger.writeClickedLog("",
					"0002cashierOrderPlaceActivity",
					"cashier_calculator_pretrade_btn", "收银页面收钱按钮");
			// A zero sum returns here, so confirmListener never runs and memoOpened keeps its
			// value.
			if (AmountInputUtil.isZeroAmount(keyboard.getSumText())) {
				SimpleToast.makeToast(keyboard.getContext(),
						R.string.pls_input_amount, Toast.LENGTH_SHORT)
						.show();
			} else {
				keyboard.confirmListener.onClick(v);
				// reset memo status
				keyboard.memoOpened = false;
			}
		} else {
			CashierBehaviorLogger.writeClickedLog("",
					"0002cashierOrderPlaceActivity",
					"cashier_calculator_equal_btn", "收银页面等于按钮");
			keyboard.input('=');
			keyboard.calcAmountSum(-1);
			keyboard.showAmountSum();
			keyboard.updateEnterButton(true);
		}
	}

}
