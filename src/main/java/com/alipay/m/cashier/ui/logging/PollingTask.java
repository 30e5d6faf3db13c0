/*
 * Polls the trade status for PayController on an executor thread. It sleeps POLL_INTERVAL_MS,
 * sends a preorder query while its flag is set, and returns once the flag is cleared. Each answer
 * comes back through onResult to handleQueryResult. The flag is read and written under the task's
 * own lock.
 */
package com.alipay.m.cashier.ui.logging;

import android.os.SystemClock;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.service.TradeCallback;
import com.alipay.m.cashier.service.TradeService;

class PollingTask implements Runnable, TradeCallback {

    final PayController payController;

    private volatile boolean polling = false;

    public PollingTask(PayController payController) {
        this.payController = payController;
        // The constructor already sets the flag; startPolling also calls enablePolling before each
        // submit.
        this.polling = true;
    }

    @Override
    public void run() {
        while (true) {
            // Sleeping first means the stop check runs after each wait, so a stop during the sleep
            // ends the loop without sending a query.
            SystemClock.sleep(PayController.POLL_INTERVAL_MS);
            // Holding the lock while the query is issued means stopPolling waits until
            // startPreorder returns. After it clears the flag, no new query starts.
            synchronized (this) {
                if (this.polling) {
                    TradeService.startPreorder(this.payController.activity, this.payController.preorderResponse, this);
                } else {
                    return;
                }
            }
        }
    }

    public void stopPolling() {
        synchronized (this) {
            this.polling = false;
            // Stops TradeService work for this activity along with ending the loop.
            TradeService.stop(this.payController.activity);
        }
    }

    public void enablePolling() {
        synchronized (this) {
            this.polling = true;
        }
    }

    public boolean isPolling() {
        synchronized (this) {
            return this.polling;
        }
    }

    @Override
    public void onResult(CashierOrderAndPayResponse cashierOrderAndPayResponse) {
        CashierBehaviorLogger.logPayQueryCallBack(cashierOrderAndPayResponse);
        this.payController.handleQueryResult(cashierOrderAndPayResponse);
    }
}
