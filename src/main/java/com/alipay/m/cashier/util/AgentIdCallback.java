/*
 * Receives the query response, or null when no operator ID was available or the query threw.
 */
package com.alipay.m.cashier.util;

import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;

public interface AgentIdCallback {
    /**
     * deliver data
     */
    void onResult(QuerySystemParameterResp response);
}
