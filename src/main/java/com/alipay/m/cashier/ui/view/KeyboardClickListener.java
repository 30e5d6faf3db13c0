/*
 * Handles every calculator key after a vibration. Delete, clear and plus are matched by view
 * identity, and any other view is looked up in buttonCharMap for its character. Delete, clear and
 * plus each hide the sum first and end by refreshing the amount display. After the key is handled,
 * a set isNewInput flag is cleared and setNewInput is called once.
 */
package com.alipay.m.cashier.ui.view;

import android.view.View;

import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.AmountInputUtil;
import com.alipay.m.cashier.util.CashierUiUtil;

class KeyboardClickListener implements View.OnClickListener {

	final CashierKeyboard keyboard;
	KeyboardClickListener(CashierKeyboard keyboard){
		this.keyboard = keyboard;
	}
	
	@Override
	public void onClick(View v) {
		CashierUiUtil.vibrate(keyboard.getContext());
		if (v == keyboard.deleteButton) {
			CashierBehaviorLogger.writeClickedLog("",
					"0002cashierOrderPlaceActivity",
					"cashier_calculator_back_btn", "收银页面退格按钮");
			keyboard.hideAmountSum();
			// On a new input, delete wipes the whole amount; otherwise deleteAmount runs only if
			// amountSum is not VISIBLE by then.
			if (keyboard.isNewInput) {
				keyboard.clearAmount();
			} else if (keyboard.amountSum.getVisibility() != View.VISIBLE) {
				keyboard.deleteAmount();
			}
			keyboard.updateAmountDisplay();
		} else if (v == keyboard.clearButton) {
			CashierBehaviorLogger.writeClickedLog("",
					"0002cashierOrderPlaceActivity",
					"cashier_calculator_clear_btn", "收银页面清空按钮");
			keyboard.hideAmountSum();
			keyboard.clearAmount();
			keyboard.updateAmountDisplay();
		} else if (v == keyboard.plusButton) {
			CashierBehaviorLogger.writeClickedLog("",
					"0002cashierOrderPlaceActivity",
					"cashier_calculator_add_btn", "收银页面加号按钮");
			keyboard.hideAmountSum();
			// A plus on a new input starts from a cleared amount; otherwise '+' is appended only
			// if the current full text passes isValidAmountInput.
			if (keyboard.isNewInput) {
				keyboard.clearAmount();
				keyboard.input('+');
			} else {
				if (AmountInputUtil.isValidAmountInput(
						keyboard.amountInput.getFullText(), keyboard.getContext())) {
					keyboard.input('+');
				}
			}
			keyboard.updateAmountDisplay();
		} else {
			Character ch = keyboard.buttonCharMap.get(v);
			// Character keys are dropped while amountSum is visible and no new input has started;
			// on a new input, resetAll wipes the previous entry before the character is added.
			if (keyboard.amountSum.getVisibility() == View.VISIBLE
					&& !keyboard.isNewInput) {
				return;
			}
			if (keyboard.isNewInput) {
				keyboard.resetAll();
			}
			keyboard.input(ch);
		}


        if (keyboard.isNewInput){
            keyboard.isNewInput = false;
            keyboard.setNewInput();
        }
	}

}
