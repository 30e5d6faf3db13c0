package com.alipay.m.cashier.ui.fragments;

import com.alipay.m.cashier.ui.logging.PayController;

/**
 * Implemented by the host activity. Waiting fragments take their shared pay controller from it in
 * onAttach.
 */
public interface CashierWaitingBaseFragment$CashierPayControllerProvider {

    PayController getCashierPayController();
}
