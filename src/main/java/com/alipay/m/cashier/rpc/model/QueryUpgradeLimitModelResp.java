/*
 * Response listing available limit levels. RpcServiceManager sets needAlert false when the models
 * list is null or empty, and true otherwise.
 */
package com.alipay.m.cashier.rpc.model;

import java.util.List;

public class QueryUpgradeLimitModelResp extends com.alipay.m.infrastructure.rpc.model.BaseRespVO {

    private List<LimitModel>    models;

    public List<LimitModel> getModels() {
        return models;
    }

    public void setModels(List<LimitModel> pModels) {
        models = pModels;
    }
}
