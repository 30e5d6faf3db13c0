/*
 * Entry point for starting refunds and payments from an Activity. A lazily created singleton hands
 * refunds to a RefundExecutor and payments to a task built by CashierTaskFactory, after logging
 * the pay request type. Only pay records its callback in the shared instance, so getCallback
 * reflects the most recent pay call and never a refund.
 */
package com.alipay.m.cashier.service;

import android.app.Activity;

import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierRefundRequest;
import com.alipay.m.cashier.service.payment.CashierPaymentTask;
import com.alipay.m.cashier.service.payment.CashierTaskFactory;
import com.alipay.m.cashier.service.refund.RefundExecutor;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;

/**
 * 收银台服务管理器，用于发起支付和退款
 * 
 */
public class CashierServiceManager {

    private static CashierServiceManager instance;

    /**
     * Overwritten on each pay call that passes the null checks; refund never touches it, and it is
     * null until the first such pay.
     */
    private CashierServiceCallback       callback;

    /**
     * 获取单例对象
     * @return 单例对象
     */
    public static synchronized CashierServiceManager getInstance() {
        // The method is synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new CashierServiceManager();
        }
        return instance;
    }

    public CashierServiceCallback getCallback() {
        return callback;
    }

    /**
     * 退款操作
     * @param context 上下文
     * @param request 退款请求对象
     * @param callback 回调接口
     */
    public void refund(Activity context, CashierRefundRequest request, CashierServiceCallback callback) {
        // Any null argument makes the call return silently, without invoking the callback.
        if (context == null || request == null || callback == null) {
            return;
        }
        RefundExecutor executor = new RefundExecutor(context, request, callback);
        executor.execute();
    }

    /**
     * 支付操作
     * @param context 上下文
     * @param request 支付请求对象
     * @param callback 回调接口
     */
    public void pay(Activity context, CashierOrderAndPayRequest request,
                    CashierServiceCallback callback) {
        if (context == null || request == null || callback == null) {
            return;
        }

        CashierBehaviorLogger.setType(request.getType());
        CashierBehaviorLogger.logPreorderBegin(request.getType());

        this.callback = callback;

        // 根据任务信息构建对应的任务
        CashierPaymentTask task = CashierTaskFactory.create(context, request, callback);
        // The factory may return null, in which case prepare is skipped and nothing here invokes
        // the callback.
        if (task != null) {
            task.prepare();
        }
    }
}
