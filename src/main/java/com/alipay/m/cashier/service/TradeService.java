/*
 * Runs payment and preorder-query work off the main thread and reports back through a Messenger.
 * Callers use startPay or startPreorder, which pack the preorder response, optional OTP data, a
 * type code and a Messenger wrapping the TradeCallback into an Intent; IntentService then handles
 * each Intent on its worker thread. onHandleIntent dispatches on the type code to build a payment
 * or query strategy, run it, and send its CashierOrderAndPayResponse as a MSG_RESULT message,
 * which TradeCallbackHandler delivers to the callback on the main thread.
 */
package com.alipay.m.cashier.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.service.query.QueryStrategy;
import com.alipay.m.cashier.service.query.QueryStrategyFactory;
import com.alipay.m.cashier.service.strategy.PaymentStrategy;
import com.alipay.m.cashier.service.strategy.PaymentStrategyFactory;

/**
 * 支付宝支付Service,请使用该Service进行下单付款操作。
 */
public class TradeService extends IntentService {

	/** 默认名称 */
	public static final String	DEFAULT_NAME		= "TradeService";
	/** 支付任务标示 */
	public static final int		TYPE_PAY			= 1;
	/** 预下单任务标示 */
	public static final int		TYPE_PREORDER		= 2;
	/** 预下单响应传递Key值  */
	private static final String	EXTRA_RESPONSE		= "response";
	/** 动态码传递Key值  */
	private static final String	EXTRA_OTP_DATA		= "otpdata";
	/** 类型传递Key值  */
	private static final String	EXTRA_TYPE			= "type";
	

	public TradeService() {
		this(DEFAULT_NAME);
	}
	
	public TradeService(String name) {
		super(name);
	}

	@Override
	/**
	 * 分发接收到的服务请求。 
	 */
	protected void onHandleIntent(Intent intent) {
		// A missing type yields -1 and, like any unknown value, matches no case, so nothing runs
		// and no result is sent.
		int type = intent.getIntExtra(EXTRA_TYPE, -1);
		switch (type) {
		case TYPE_PAY:
			handlePay(intent);
			break;
		case TYPE_PREORDER:
			handlePreorder(intent);
			break;
		}
	}

	/**
	 * 处理支付任务。请用{@link TradeService#startPay(Context, CashierPreorderResponse, OtpData, TradeCallback)}方法来启动该task。
	 * @param intent 
	 * intent中必须包含CashierPreorderResponse对象、OtpData对象、Messenger对象。
	 */
	private void handlePay(Intent intent) {
		CashierPreorderResponse response = (CashierPreorderResponse) intent
				.getParcelableExtra(EXTRA_RESPONSE);
		OtpData otpData = (OtpData) intent.getParcelableExtra(EXTRA_OTP_DATA);

		// 创建支付策略，开始执行
		PaymentStrategy payStrategy = PaymentStrategyFactory.create(response, otpData);
		// Left null when the factory has no strategy for the response type, so the callback then
		// receives a null response.
		CashierOrderAndPayResponse payResponse = null;
		if (payStrategy != null) {
			payResponse = payStrategy.execute();
		}

		// 通过回调通知支付结果
		Messenger messenger = (Messenger) intent
				.getParcelableExtra(TradeCallbackHandler.CALLBACK_KEY);
		Message msg = Message.obtain();
		msg.what = TradeCallbackHandler.MSG_RESULT;
		msg.obj = payResponse;
		try {
			// A RemoteException from send is caught and ignored, so the service finishes normally
			// with no result delivered.
			messenger.send(msg);
		} catch (RemoteException e) {
		}
	}

	/**
	 * 处理预下单任务。请用{@link TradeService#startPreorder(Context, CashierPreorderResponse, TradeCallback)}方法来启动该task。
	 * @param intent intent中必须包含CashierPreorderResponse对象、Messenger对象。
	 */
	private void handlePreorder(Intent intent) {
		CashierPreorderResponse response = (CashierPreorderResponse) intent
				.getParcelableExtra(EXTRA_RESPONSE);

		QueryStrategy queryStrategy = QueryStrategyFactory.create(response);
		// Same pattern as handlePay: null when QueryStrategyFactory returns no strategy, and that
		// null is what the callback receives.
		CashierOrderAndPayResponse payResponse = null;
		if (queryStrategy != null) {
			payResponse = queryStrategy.execute();
		}

		// 通过回调通知结果
		Messenger messenger = (Messenger) intent
				.getParcelableExtra(TradeCallbackHandler.CALLBACK_KEY);
		Message msg = Message.obtain();
		msg.what = TradeCallbackHandler.MSG_RESULT;
		msg.obj = payResponse;
		try {
			messenger.send(msg);
		} catch (RemoteException e) {
		}
	}

	/**
	 * 启动支付任务
	 * @param context 上下文
	 * @param response 预下单响应
	 * @param otpData 动态码数据对象
	 * @param callback 异步回调
	 */
	public static void startPay(Context context, CashierPreorderResponse response, OtpData otpData,
			TradeCallback callback) {
		Intent intent = new Intent(context, TradeService.class);
		// A fresh Messenger is created on each call, so each request reports to its own callback.
		intent.putExtra(TradeCallbackHandler.CALLBACK_KEY,
				TradeCallbackHandler.createMessenger(callback));
		intent.putExtra(EXTRA_RESPONSE, response);
		intent.putExtra(EXTRA_OTP_DATA, otpData);
		intent.putExtra(EXTRA_TYPE, TYPE_PAY);
		context.startService(intent);
	}

	/**
	 * 启动查询任务
	 * @param context 上下文
	 * @param response 预下单响应
	 * @param callback 异步回调
	 */
	public static void startPreorder(Context context, CashierPreorderResponse response,
			TradeCallback callback) {
		Intent intent = new Intent(context, TradeService.class);
		intent.putExtra(TradeCallbackHandler.CALLBACK_KEY,
				TradeCallbackHandler.createMessenger(callback));
		intent.putExtra(EXTRA_RESPONSE, response);
		// No OTP data is attached; handlePreorder does not read it.
		intent.putExtra(EXTRA_TYPE, TYPE_PREORDER);
		context.startService(intent);
	}

	/**
	 * 停止服务
	 * @param context 上下文
	 */
	public static void stop(Context context) {
		// Stops the service whether or not work is still queued.
		Intent intent = new Intent(context, TradeService.class);
		context.stopService(intent);
	}

}
