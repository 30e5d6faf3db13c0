/*
 * Drives one cashier payment. payWithOtp sends the order-and-pay request, and PayResultCallback
 * passes the answer to handleOrderAndPayResult. An ACCEPT answer starts a PollingTask on a
 * single-thread executor, and each query answer comes back through handleQueryResult. Each final
 * result speaks the outcome, ends the trade and tells the PayStateListener. The lifecycle calls
 * onResume, onPause, quitPay, saveState and restoreState turn polling on and off. Results are
 * dropped while paused or after quitting.
 */
package com.alipay.m.cashier.ui.logging;

import android.os.Bundle;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.service.TradeService;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayController {
    public static final String BUYER_NOT_MATCH_ERROR = "TRADE_BUYER_NOT_MATCH";
    public static final String KEY_IS_ORDER_AND_PAYED = "CashierPayControllerisOrderAndPayed";
    public static final String KEY_IS_PAY_ACCEPT = "CashierPayControllerisPayAccept";
    public static final String KEY_IS_PAY_UNKNOWN = "CashierPayControllerisPayUnknown";
    public static final String KEY_IS_POLLING = "CashierPayControllerstatusIsPolling";
    public static final String KEY_IS_QUIT = "CashierPayControllerisQuit";
    public static final String KEY_OUT_TRADE_NO = "CashierPayControlleroutTradeNo";
    public static final String KEY_PAY_CHANNEL = "CashierPayControllerpayChannel";
    public static final String LOG_TAG = "CashierPayController";
    /**
     * PollingTask sleeps this long before each status query, so the first query comes 3 seconds
     * after polling starts.
     */
    static final long POLL_INTERVAL_MS = 3000;
    BaseActionBarActivity activity;
    CashierPreorderResponse preorderResponse;
    /**
     * Created once and reused across restarts; its flag, not the Future, tells whether polling is
     * active.
     */
    private PollingTask pollingTask;
    private Future<?> pollingFuture;
    private PayStateListener payStateListener;
    private PaymentSpeaker paymentSpeaker;
    /**
     * True between onResume and onPause; results that arrive while it is false are logged or
     * ignored.
     */
    private boolean isResume;
    private boolean isPolling;
    private boolean isOrderAndPayed;
    private boolean isPayAccept;
    private boolean isPayUnknown;
    private boolean isQuit;
    /**
     * One worker thread, so a polling loop submitted while an earlier one is still winding down
     * waits behind it. The thread ends after a second without a loop and is made again for the next.
     */
    private ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Stays 0 until an ACCEPT or SUCCESS order-and-pay answer records the channel from
     * PayResultCallback (1, or 2 for soundwave).
     */
    private int payChannel = 0;

    public PayController(BaseActionBarActivity activity, CashierPreorderResponse preorderResponse, PayStateListener payStateListener) {
        this.activity = activity;
        this.preorderResponse = preorderResponse;
        this.payStateListener = payStateListener;
        this.paymentSpeaker = new PaymentSpeaker();
    }

    public boolean isOrderAndPayed() {
        return this.isOrderAndPayed;
    }

    public boolean isPayAccepted() {
        return this.isPayAccept;
    }

    public boolean isPayUnknown() {
        return this.isPayUnknown;
    }

    public boolean isQuit() {
        return this.isQuit;
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(KEY_IS_POLLING, this.isPolling);
        outState.putBoolean(KEY_IS_ORDER_AND_PAYED, this.isOrderAndPayed);
        outState.putBoolean(KEY_IS_PAY_ACCEPT, this.isPayAccept);
        outState.putBoolean(KEY_IS_PAY_UNKNOWN, this.isPayUnknown);
        outState.putBoolean(KEY_IS_QUIT, this.isQuit);
        outState.putInt(KEY_PAY_CHANNEL, this.payChannel);
    }

    /**
     * Polling restarts when the saved state shows an order was sent or polling was running, unless
     * the user had quit.
     */
    public void restoreState(Bundle inState) {
        this.payChannel = inState.getInt(KEY_PAY_CHANNEL);
        this.isOrderAndPayed = inState.getBoolean(KEY_IS_ORDER_AND_PAYED);
        this.isPayAccept = inState.getBoolean(KEY_IS_PAY_ACCEPT);
        this.isPayUnknown = inState.getBoolean(KEY_IS_PAY_UNKNOWN);
        this.isPolling = inState.getBoolean(KEY_IS_POLLING);
        this.isQuit = inState.getBoolean(KEY_IS_QUIT);
        LogCatLog.d(LOG_TAG, "payChannel=" + this.payChannel);
        LogCatLog.d(LOG_TAG, "isOrderAndPayed=" + this.isOrderAndPayed);
        LogCatLog.d(LOG_TAG, "isPayAccept=" + this.isPayAccept);
        LogCatLog.d(LOG_TAG, "isPayUnknown=" + this.isPayUnknown);
        LogCatLog.d(LOG_TAG, "isPolling=" + this.isPolling);
        LogCatLog.d(LOG_TAG, "isQuit=" + this.isQuit);
        if (!this.isQuit && (this.isPolling || this.isOrderAndPayed)) {
            startPolling();
        }
    }

    /**
     * The flag is set before the request goes out, so a resume or restore that happens during the
     * call will start polling for the result.
     */
    public void payWithOtp(OtpData otpData) {
        CashierBehaviorLogger.logPayControllerOrderAndPay();
        this.isOrderAndPayed = true;
        this.payStateListener.onOrderAndPay();
        TradeService.startPay(this.activity, this.preorderResponse, otpData, new PayResultCallback(this, otpData));
    }

    final void handleOrderAndPayResult(int channel, CashierOrderAndPayResponse response) {
        // A null response is ignored. A FAIL with the buyer-not-match error code is also ignored
        // entirely: no trade number, no callback and no trade cleanup.
        if (response != null && (response.result != BaseResponse.FAIL || !BUYER_NOT_MATCH_ERROR.equals(response.errorCode))) {
            CashierBehaviorLogger.setTradeNo(response.tradeNo);
            if (response.result == BaseResponse.ACCEPT || response.result == BaseResponse.SUCCESS) {
                this.payChannel = channel;
            }
            // A result that arrives while paused or after quitting is only logged. Because
            // isOrderAndPayed is already true, onResume will start polling and pick up the
            // outcome.
            if (!this.isResume || this.isQuit) {
                CashierBehaviorLogger.logPayControllerOrderAndPayIgnore();
            } else {
                switch (response.result) {
                    case BaseResponse.FAIL:
                        this.paymentSpeaker.speakResult(response);
                        finishTrade();
                        this.payStateListener.onPayFinish(response);
                        return;
                    case BaseResponse.SUCCESS:
                        CashierBehaviorLogger.logPayControllerSuccess(this.payChannel);
                        // Records the trade under its own outTradeNo, and finishTrade then removes
                        // the preorder's outTradeNo.
                        PayChannelController.startTrade(response.outTradeNo, this.payChannel);
                        this.paymentSpeaker.speakResult(response);
                        finishTrade();
                        this.payStateListener.onPayFinish(response);
                        return;
                    case BaseResponse.UNKNOW:
                        this.isPayUnknown = true;
                        CashierBehaviorLogger.logPayControllerOrderAndPayUnknown();
                        finishTrade();
                        this.payStateListener.onPayUnknown();
                        return;
                    case BaseResponse.ACCEPT:
                        this.isPayAccept = true;
                        this.payStateListener.onPayAccept(response);
                        // Sets isPolling so that onResume and restoreState restart the polling
                        // after a pause.
                        beginPolling();
                        CashierBehaviorLogger.logPayControllerAccept(this.payChannel);
                        return;
                    // Result code 6 gets the same handling as FAIL, and PaymentSpeaker also speaks
                    // the failure text for it.
                    case 6:
                        this.paymentSpeaker.speakResult(response);
                        finishTrade();
                        this.payStateListener.onPayFinish(response);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public void beginPolling() {
        this.isPolling = true;
        startPolling();
    }

    /**
     * Polling resumes only if it had been running or an order was sent, and not after quitPay.
     */
    public void onResume() {
        this.isResume = true;
        if (!this.isQuit && (this.isPolling || this.isOrderAndPayed)) {
            startPolling();
        }
    }

    /**
     * Only the polling is stopped; the isPolling flag stays set so the next onResume can restart
     * it.
     */
    public void onPause() {
        this.isResume = false;
        stopPolling();
    }

    public void quitPay() {
        this.isQuit = true;
        stopPolling();
        finishTrade();
    }

    /**
     * Called on every final result and on quit; it stops the polling and removes the preorder's
     * trade.
     */
    private void finishTrade() {
        CashierBehaviorLogger.logPayControllerFinish();
        stopPolling();
        PayChannelController.removeTrade(this.preorderResponse.outTradeNo);
    }

    /**
     * Does nothing unless the task's flag shows polling. The task's flag is cleared first, so a
     * loop that wakes from its sleep returns before querying. The Future is then cancelled with an
     * interrupt.
     */
    private void stopPolling() {
        if (isPollingActive()) {
            if (this.pollingTask != null) {
                this.pollingTask.stopPolling();
            }
            if (this.pollingFuture != null) {
                this.pollingFuture.cancel(true);
            }
        }
    }

    /**
     * Does nothing if polling is already active or the preorder has no outTradeNo. Otherwise it
     * re-enables the shared task and queues it on the one-thread executor.
     */
    private void startPolling() {
        if (!isPollingActive()) {
            if (StringUtil.isBlank(this.preorderResponse.outTradeNo)) {
                return;
            }
            if (this.pollingTask == null) {
                this.pollingTask = new PollingTask(this);
            }
            this.pollingTask.enablePolling();
            this.pollingFuture = this.executor.submit(this.pollingTask);
        }
    }

    private boolean isPollingActive() {
        return this.pollingTask != null && this.pollingTask.isPolling();
    }

    /**
     * Query answers are ignored once the activity is finishing, paused or quit. Note that nothing
     * here checks the response for null.
     */
    void handleQueryResult(CashierOrderAndPayResponse response) {
        if (!this.activity.isFinishing() && this.isResume && !this.isQuit) {
            CashierBehaviorLogger.setTradeNo(response.tradeNo);
            switch (response.result) {
                case BaseResponse.FAIL:
                    this.paymentSpeaker.speakResult(response);
                    finishTrade();
                    this.payStateListener.onPayFinish(response);
                    return;
                case BaseResponse.SUCCESS:
                    PayChannelController.startTrade(response.outTradeNo, this.payChannel);
                    this.paymentSpeaker.speakResult(response);
                    finishTrade();
                    this.payStateListener.onPayFinish(response);
                    return;
                case BaseResponse.UNKNOW:
                    this.isPayUnknown = true;
                    CashierBehaviorLogger.logPayControllerOrderAndPayUnknown();
                    finishTrade();
                    this.payStateListener.onPayUnknown();
                    return;
                // An ACCEPT leaves the polling running. The listener is told only once the answer
                // carries a payer name.
                case BaseResponse.ACCEPT:
                    CashierBehaviorLogger.logPayControllerAccept(this.payChannel);
                    if (StringUtil.isNotBlank(response.payerName)) {
                        this.isPayAccept = true;
                        this.payStateListener.onPayAccept(response);
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
