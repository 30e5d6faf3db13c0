/*
 * Declares two remote calls for payment-limit data: one returns the current limit and an upgrade
 * flag, and one returns a list of limit levels. RpcServiceManager makes both calls after order
 * operations.
 */
package com.alipay.m.cashier.rpc;

import com.alipay.m.cashier.rpc.model.LimitQueryReq;
import com.alipay.m.cashier.rpc.model.LimitQueryResp;
import com.alipay.m.cashier.rpc.model.QueryUpgradeLimitModelReq;
import com.alipay.m.cashier.rpc.model.QueryUpgradeLimitModelResp;
import com.alipay.mobile.framework.service.annotation.OperationType;

public interface LimitQueryService {

    @OperationType("alipay.mapp.queryPaymentLimit")
    LimitQueryResp queryPaymentLimit(LimitQueryReq req);

    /**
     * Only doPreorder in RpcServiceManager calls this, and only after a
     * BEYOND_PER_RECEIPT_RESTRICTION error; it reads just the size of the returned models list.
     */
    @OperationType("alipay.mapp.queryUpgradeLimitModel")
    QueryUpgradeLimitModelResp queryUpgradeLimitModel(QueryUpgradeLimitModelReq req);
}
