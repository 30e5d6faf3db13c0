package com.alipay.m.cashier.ui.fragments;

/**
 * Implemented by the host activity. Called when the scan button is tapped, which never happens for
 * type 3.
 */
public interface CashierWaitingQrcodeFragment$ScanButtonClickListener {
    void onScanButtonClick();
}
