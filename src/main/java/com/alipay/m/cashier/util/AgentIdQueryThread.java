/*
 * Runs one system-parameter query off the calling thread for a given operator and reports back
 * through the owning cache's handler. run looks up SystemSettingsService, requests the item
 * rewardAgentId, and passes the response to deliverResult. If the call threw, it passes null
 * instead. deliverResult wraps the response with the operator ID and callback into an
 * AgentIdResult message.
 */
package com.alipay.m.cashier.util;

import android.os.Message;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.settings.extservice.SystemSettingsService;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterReq;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;
import com.alipay.mobile.common.logging.LogCatLog;

class AgentIdQueryThread extends Thread {

    final AgentIdCache     owner;
    final String           operatorId;
    final AgentIdCallback callback;

    AgentIdQueryThread(AgentIdCache owner, String operatorId, AgentIdCallback callback) {
        this.owner = owner;
        this.operatorId = operatorId;
        this.callback = callback;
    }

    @Override
    public void run() {
        SystemSettingsService systemService = AlipayMerchantApplication
                .getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(SystemSettingsService.class.getName());
        // Stays null when the query throws, so the handler skips caching and the callback receives
        // null.
        QuerySystemParameterResp resp = null;
        try {
            QuerySystemParameterReq req = new QuerySystemParameterReq();
            req.setQueryItem("rewardAgentId");
            resp = systemService.querySystemParameter(req);
        } catch (Exception e) {
            LogCatLog.d(AgentIdCache.TAG, e.getLocalizedMessage());
        }

        deliverResult(resp);
    }

    /**
     * send to target handler
     */
    public void deliverResult(QuerySystemParameterResp resp) {
        Message msg = Message.obtain();
        msg.obj = new AgentIdResult(owner, resp, operatorId, callback);

        // Sending through the handler moves caching and the callback onto the handler's thread, so
        // resultCache is written there and not on this worker thread.
        owner.handler.sendMessage(msg);
        LogCatLog.d(AgentIdCache.TAG, "sendResult");
    }
}
