/*
 * When the scroll view's height no longer matches viewportHeight after a global layout, it records
 * the new height, relayouts the text view and scrolls back by the difference.
 */
package com.alipay.m.cashier.ui.view;

import android.view.ViewTreeObserver;

class LayoutScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final VerticalScrollTextView view;
	LayoutScrollListener(VerticalScrollTextView view){
		this.view = view;
	}
	@Override
	public void onGlobalLayout() {
		if (this.view.scrollView != null) {
			final int diff = this.view.viewportHeight - this.view.scrollView.getHeight();
			if (diff != 0) {
				this.view.viewportHeight = this.view.scrollView.getHeight();
				this.view.requestLayout();
				this.view.scrollView.scrollBy(0, -diff);
			}
		}
	}
}
