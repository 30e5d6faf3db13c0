/*
 * Animation listener that hides the keyboard's amountSum view when the animation ends, as
 * INVISIBLE so it keeps its layout space; its start and repeat callbacks do nothing.
 */
package com.alipay.m.cashier.ui.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * The sum row becomes invisible once it has slid out.
 */
class SlideOutAnimationListener implements Animation.AnimationListener{

	final CashierKeyboard keyboard;
	SlideOutAnimationListener(CashierKeyboard keyboard){
		this.keyboard = keyboard;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		keyboard.amountSum.setVisibility(View.INVISIBLE);
	}
}
