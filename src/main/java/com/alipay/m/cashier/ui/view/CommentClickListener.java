/*
 * Handles a memo button click: it logs the click, marks the keyboard's memo as opened, then passes
 * the same view on to the keyboard's memo listener when one is set.
 */
package com.alipay.m.cashier.ui.view;

import android.view.View;

import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;

class CommentClickListener implements View.OnClickListener {

	final CashierKeyboard keyboard;
	CommentClickListener(CashierKeyboard keyboard){
		this.keyboard = keyboard;
	}
	@Override
	public void onClick(View v) {
		//comment button
				CashierBehaviorLogger.writeClickedLog(
						"0002cashierOrderMemoActivity",
						"0002cashierOrderPlaceActivity",
						"cashier_comment_btn", "收银页面备注按钮");
                keyboard.memoOpened = true;
				if(keyboard.memoListener != null){
					keyboard.memoListener.onClick(v);
				}
	}
	
}
