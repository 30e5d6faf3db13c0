/*
 * Acts only when an animation ends: it shows the sum area of the amount input with the given
 * bottom padding, pads the scroll view's bottom by the same amount, and scrolls it to the bottom.
 */
package com.alipay.m.cashier.ui.view;

import android.view.animation.Animation;
import android.widget.ScrollView;

class KeyboardAnimationListener implements Animation.AnimationListener{

	final CashierKeyboard keyboard;
	final int paddingBottom;
	KeyboardAnimationListener(CashierKeyboard keyboard, int paddingBottom){
		this.keyboard = keyboard;
		this.paddingBottom = paddingBottom;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {

		keyboard.amountInput
				.setShowSum(true, this.paddingBottom);
		keyboard.scrollView.setPadding(
				0, 0, 0, this.paddingBottom);
		keyboard.scrollView
				.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
