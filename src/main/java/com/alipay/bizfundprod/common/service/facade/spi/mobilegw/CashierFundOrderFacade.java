package com.alipay.bizfundprod.common.service.facade.spi.mobilegw;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.SimpleFundOrderQueryRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.OrderPaymentResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.PreOrderResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.SimpleFundOrderQueryResponse;
import com.alipay.mobile.framework.service.annotation.OperationType;

/**
 * Description :收银台下单Facade
 */
public interface CashierFundOrderFacade {

    /**
     * 预下单
     */
    @OperationType(value = "alipay.fund.order.preCreate")
    PreOrderResponse preCreate(CreateOrderRequest request);

    /**
     * 创建订单并支付
     */
    @OperationType(value = "alipay.fund.order.createAndPay")
    OrderPaymentResponse createAndPayOrder(CreateOrderRequest request);

    /**
     * 查询订单
     */
    @OperationType(value = "alipay.fund.order.querySimpleFundOrder")
    SimpleFundOrderQueryResponse querySimpleFundOrder(SimpleFundOrderQueryRequest request);
}
