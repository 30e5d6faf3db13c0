/*
 * Receives the AgentIdCache reply for AgentRewardPayment and stores it and the rewardAgentId
 * parameter on the owner. A null reply or any status other than STATUS_OK reports failure.
 * Otherwise the pre-order is sent, with a null agent ID when the parameter map is absent.
 */
package com.alipay.m.cashier.service.payment;

import com.alipay.m.cashier.util.AgentIdCache;
import com.alipay.m.cashier.util.AgentIdCallback;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;

class SystemParamResultHandler implements AgentIdCallback {

    final AgentRewardPayment owner;

    SystemParamResultHandler(AgentRewardPayment parent) {
        owner = parent;
    }

    @Override
    public void onResult(QuerySystemParameterResp resp) {
        owner.paramResp = resp;
        if (owner.paramResp == null || AgentIdCache.STATUS_OK != owner.paramResp.getStatus()) {
            owner.notifyQueryFailure();
        } else {
            if (owner.paramResp.getSystemParameterMap() != null) {
                owner.agentId = owner.paramResp.getSystemParameterMap().get("rewardAgentId");
            }
            owner.sendPreOrder();
        }
    }
}
