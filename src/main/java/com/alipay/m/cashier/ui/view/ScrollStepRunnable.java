/*
 * Every 50 ms it grows the view's scrollOffset by a step of 10, then 15, 20 and so on; once the
 * next step would reach one line height, it snaps there, marks every line as drawn and resets the
 * step.
 */
package com.alipay.m.cashier.ui.view;

class ScrollStepRunnable implements Runnable {
	int step;
	final VerticalScrollTextView view;

	ScrollStepRunnable(VerticalScrollTextView view) {
		this.view = view;
		this.step = 10;
	}

	@Override
	public void run() {
		if (Math.abs(this.view.scrollOffset + this.step) < this.view
				.getLineHeight()) {
			this.view.scrollOffset += this.step;
			this.step += 5;// faster if offset is bigger
			this.view.invalidate();
			this.view.postDelayed(this.view.scrollRunnable, 50);
		} else {
			this.view.scrollOffset = this.view.getLineHeight();
			this.view.drawnLineCount = this.view.lines.size();
			this.view.invalidate();
			this.step = 10;
		}
	}
}
