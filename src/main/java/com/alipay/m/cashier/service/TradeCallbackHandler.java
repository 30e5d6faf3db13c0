/*
 * Turns a TradeCallback into a Messenger whose Handler runs on the main looper, so a result sent
 * from a background thread reaches onResult on the main thread.
 */
package com.alipay.m.cashier.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;

public class TradeCallbackHandler extends Handler {

	private TradeCallback	callback;

	public static final int	MSG_RESULT		= 1;

	public static final String CALLBACK_KEY = "com.alipay.m.cashier.tradeCallback";
	
	private TradeCallbackHandler(TradeCallback callback) {
		super(Looper.getMainLooper());
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only MSG_RESULT is acted on; other message codes are ignored, and msg.obj is passed on
		// even when it is null.
		switch (msg.what) {
		case MSG_RESULT:
			if (callback != null) {
				callback.onResult((CashierOrderAndPayResponse) msg.obj);
			}
			break;
		}
	}
	
	public static Messenger createMessenger(TradeCallback callback) {
		TradeCallbackHandler handler = new TradeCallbackHandler(callback);
		return new Messenger(handler);
	}
}
