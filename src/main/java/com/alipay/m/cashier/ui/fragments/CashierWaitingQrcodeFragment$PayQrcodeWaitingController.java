package com.alipay.m.cashier.ui.fragments;

import com.alipay.m.cashier.ui.logging.WaitingController;

public class CashierWaitingQrcodeFragment$PayQrcodeWaitingController extends WaitingController {

    final CashierWaitingQrcodeFragment fragment;

    public CashierWaitingQrcodeFragment$PayQrcodeWaitingController(CashierWaitingQrcodeFragment fragment, int mode) {
        super(mode);
        this.fragment = fragment;
    }

    @Override
    public void start() {
        super.start();
        fragment.cashierPayController.beginPolling();
    }
}
