/*
 * Declares the four order RPCs: create and pay in one step, create only, query and refund. Each is
 * bound to a gateway operation type by its annotation and marked to update device info.
 * RpcServiceManager gets a proxy of this interface and picks a method by the same operation-type
 * strings.
 */
package com.alipay.m.cashier.rpc;

import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentResultObject;
import com.alipay.m.cashier.rpc.model.CreateOrderResultObject;
import com.alipay.m.cashier.rpc.model.QueryOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.RefundOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.RefundOrderResultObject;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.UpdateDeviceInfo;

/**
 * The operation-type strings here must match the literals that RpcServiceManager.execute compares
 * against; changing one without the other makes execute throw IllegalArgumentException for that
 * operation.
 */
public interface RpcCashierService {

    /**
     * 创建并直接支付
     */
    @OperationType("alipay.acquire.order.createandpayment")
    @UpdateDeviceInfo
    CreateAndPaymentResultObject createOrderAndPayment(CreateAndPaymentOrderMobileRequest req);
    
    /**
     * 仅创建
     */
    @OperationType("alipay.acquire.order.precreate")
    @UpdateDeviceInfo
    CreateOrderResultObject preCreateOrder(CreateAndPaymentOrderMobileRequest req);
    
    /**
     * 查询订单详情
     */
    @OperationType("alipay.acquire.order.query")
    @UpdateDeviceInfo
    SimpleQueryOrderResultObject queryOrder(QueryOrderMobileRequest req);
    
    /**
     * 订单退款
     */
    @OperationType("alipay.acquire.order.refund")
    @UpdateDeviceInfo
    RefundOrderResultObject refund(RefundOrderMobileRequest req);
}
