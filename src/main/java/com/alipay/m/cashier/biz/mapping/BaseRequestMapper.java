/*
 * Shared base for the gateway mappers that copies the fields every mobile request carries from the
 * business request.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;
import com.alipay.m.infrastructure.utils.StringFormatUtil;

public class BaseRequestMapper {

    protected void fillCommonFields(BaseMobileRequest mobileRequest, BaseRequest bizRequest){
        mobileRequest.setPartnerId(bizRequest.getPartnerId());
        mobileRequest.setOperatorId(bizRequest.getOperatorId());
        mobileRequest.setOperatorType(bizRequest.getOperatorType());
        mobileRequest.setOutTradeNo(bizRequest.getOutTradeNo());
        // Stamped with the current time when the mapping runs, not when the business request was
        // created.
        mobileRequest.setClientCallTime(StringFormatUtil.getCurrentDateLongFmtStr());
        mobileRequest.setExtendParams(bizRequest.getExtendParams());
    }
}
