/*
 * Runs one request off the main thread behind a progress dialog: the dialog shows before work
 * starts, the callback's process runs in the background, and once it finishes the dialog is
 * dismissed, the callback gets the response on the main thread, and a local PAYMENT_EVENT
 * broadcast is sent.
 */
package com.alipay.m.cashier.task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.m.common.utils.DialogHelper;
import com.alipay.m.infrastructure.AlipayMerchantApplication;

public class AsyncRequestTask<Request, Response> extends AsyncTask<Request, Void, Response> {
    private DialogHelper dialog;

    private TaskCallback<Request, Response> callback;

    public AsyncRequestTask(Activity activity, TaskCallback<Request, Response> callback) {
        this.dialog = new DialogHelper(activity);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        dialog.showProgressDialog("请稍候....",false, null,true);
    }


    //在线程池中执行
    @Override
    protected Response doInBackground(Request... params) {
        // Only the first parameter is used; executing with no parameters throws.
        return callback.process(params[0]);
    }

    @Override
    protected void onPostExecute(Response response) {
        dialog.dismissProgressDialog();
        callback.onResult(response);
        // Sent after every completed task, whatever the response holds.
        sendPaymentEvent();
    }

    /**
     * 发送本地广播，通知支付事件。
     */
    private void sendPaymentEvent() {
        Intent intent = new Intent();
        intent.setAction("PAYMENT_EVENT");
        LocalBroadcastManager localBroadcastManager =  LocalBroadcastManager.getInstance(AlipayMerchantApplication.getInstance().getBaseContext());
        localBroadcastManager.sendBroadcast(intent);
    }

}
