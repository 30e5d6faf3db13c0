/*
 * Animation listener that makes the keyboard's amountSum view visible when the animation starts;
 * its repeat and end callbacks do nothing.
 */
package com.alipay.m.cashier.ui.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * The sum row becomes visible as it starts sliding in.
 */
class SlideInAnimationListener implements Animation.AnimationListener{

	/**
	 * Set once in the constructor so the start callback can reach the keyboard's amountSum view.
	 */
	final CashierKeyboard keyboard;
	SlideInAnimationListener(CashierKeyboard keyboard){
		this.keyboard = keyboard;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		keyboard.amountSum.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
