/*
 * Contract each gateway mapper meets: say whether it handles a request, name the gateway method,
 * and build the typed mobile request.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;

/**
 * 网关请求对象映射
 * 1. 找到支持处理此种请求的Mapper
 * 2. 把请求对象映射到对应的Rpc对象
 *
 */
public interface RequestMapper<T extends BaseMobileRequest> {
    public boolean supports(BaseRequest bizRequest);

    public String getMethodName();

    public T toMobileRequest(BaseRequest bizRequest);
}
