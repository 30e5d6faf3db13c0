package com.alipay.m.cashier.ui.activity;

import com.alipay.m.cashier.ui.logging.WaitingController;

/**
 * 扫码时启动的等待控制器
 *
 */
public class ScanCountdownTask extends WaitingController {
    /**
     * A waiting controller built with pay type 1 that keeps a reference to the cashier page.
     */
    final CashierProcessActivity activity;

    public ScanCountdownTask(CashierProcessActivity activity, int payType) {
        super(payType);
        this.activity = activity;
    }

}
