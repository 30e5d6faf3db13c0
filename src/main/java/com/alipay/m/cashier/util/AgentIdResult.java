/*
 * Carries one finished query from AgentIdQueryThread to AgentIdHandler as a Message payload. It
 * holds the response, which is null on failure, the operator ID it was fetched for, and the
 * optional callback.
 */
package com.alipay.m.cashier.util;

import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;

public class AgentIdResult {
    public QuerySystemParameterResp response;
    public String                   operatorId;
    public AgentIdCallback         callback;

    final AgentIdCache              owner;

    public AgentIdResult(AgentIdCache owner, QuerySystemParameterResp response,
                         String operatorId, AgentIdCallback callback) {
        this.owner = owner;
        this.response = response;
        this.operatorId = operatorId;
        this.callback = callback;
    }
}
