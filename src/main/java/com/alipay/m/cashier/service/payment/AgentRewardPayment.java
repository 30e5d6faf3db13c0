/*
 * Adds an optional reward agent ID to the parent task's order request, then sends the pre-order
 * asynchronously. loadSystemParameters starts an AgentIdCache lookup. Its SystemParamResultHandler
 * stores the reply in paramResp and agentId, then calls either sendPreOrder or notifyQueryFailure.
 * The parent OrderPaymentTask must already hold a built orderRequest. The pre-order reply goes to
 * OrderPaymentCallback, which reaches the parent's activity and callback through this object.
 */
package com.alipay.m.cashier.service.payment;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.task.AsyncRequestTask;
import com.alipay.m.cashier.util.AgentIdCache;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the reward agent ID from the system parameters and sends the
 * pre-order request with it.
 */
class AgentRewardPayment {
    /**
     * Supplies the order request, the activity and the caller callback used by every later step of
     * this chain.
     */
    final OrderPaymentTask parent;

    String agentId;

    QuerySystemParameterResp paramResp;

    AgentRewardPayment(OrderPaymentTask parent) {
        this.parent = parent;
        agentId = null;
    }

    public void loadSystemParameters() {
        AgentIdCache.getInstance().queryAgentId(new SystemParamResultHandler(this));
    }

    /**
     * A blank or null agent ID leaves the request's extend params untouched, so the pre-order is
     * still sent, just without AGENT_ID.
     */
    public void sendPreOrder() {
        if (StringUtil.isNotBlank(agentId)) {
            Map<String, String> extend = new HashMap<String, String>();
            extend.put("AGENT_ID", agentId);
            parent.orderRequest.setExtendParams(extend);
        }
        AsyncRequestTask<OrderPaymentRequest, PreOrderResponse> task = new AsyncRequestTask<OrderPaymentRequest, PreOrderResponse>(
            parent.activity, new OrderPaymentCallback(this));
        task.execute(parent.orderRequest);
    }

    /**
     * With no reply at all, every field carries the same fixed message. A reply with a bad status
     * passes its own result code and description through instead.
     */
    public void notifyQueryFailure() {
        CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
        if (paramResp != null) {
            response.result = BaseResponse.FAIL;
            response.errorCode = paramResp.getResultCode();
            response.errorMsg = paramResp.getResultDesc();
            response.displayMsg = "网络繁忙，请稍后再试。";
            parent.callback.onResult(response);
        } else {
            response.result = BaseResponse.FAIL;
            response.errorCode = "网络繁忙，请稍后再试。";
            response.errorMsg = "网络繁忙，请稍后再试。";
            response.displayMsg = "网络繁忙，请稍后再试。";
            parent.callback.onResult(response);
        }
    }
}
