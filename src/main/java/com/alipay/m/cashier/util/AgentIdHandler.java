/*
 * Handles the AgentIdResult posted by the query thread, on the thread the handler is bound to. It
 * caches the response under its operator ID only when the response is non-null with status
 * STATUS_OK. It then passes the response to the callback, whatever its status, if a callback was
 * given.
 */
package com.alipay.m.cashier.util;

import android.os.Handler;
import android.os.Message;

import com.alipay.mobile.common.logging.LogCatLog;

class AgentIdHandler extends Handler {

    final AgentIdCache owner;

    AgentIdHandler(AgentIdCache owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        LogCatLog.d(AgentIdCache.TAG, "handleMessage");
        AgentIdResult result = (AgentIdResult) msg.obj;
        if (result.response != null) {
            if (result.response.getStatus() == AgentIdCache.STATUS_OK) {
                owner.resultCache.put(result.operatorId, result.response);

                LogCatLog.d(AgentIdCache.TAG, "operatorId=" + result.operatorId);
                LogCatLog.d(AgentIdCache.TAG, "resp=" + result.response);
            }
        }
        // The callback is null for queries started by refreshCurrentOperatorAgentId, which only
        // fill the cache.
        if (result.callback != null) {
            result.callback.onResult(result.response);
        }
    }
}
