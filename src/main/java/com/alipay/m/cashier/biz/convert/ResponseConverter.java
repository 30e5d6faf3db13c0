/*
 * Contract for turning one gateway action's result object into a response; matchesAction lets the
 * registry pick the converter.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.rpc.model.BaseResultObject;

public interface ResponseConverter {
    BaseResponse convert(BaseResultObject resultObject);
    boolean matchesAction(String action);
}
