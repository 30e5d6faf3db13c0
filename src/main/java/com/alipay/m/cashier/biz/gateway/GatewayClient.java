/*
 * Wraps the cashier fund-order RPC facade behind a lazily created singleton, so that callers get a
 * response object instead of an exception. Each call forwards its request to the facade. An
 * RpcException becomes a response with success false and the exception's code and message. Any
 * other exception becomes a response with a fixed error text in both errorCode and errorMessage.
 */
package com.alipay.m.cashier.biz.gateway;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.CashierFundOrderFacade;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.SimpleFundOrderQueryRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.OrderPaymentResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.PreOrderResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.SimpleFundOrderQueryResponse;
import com.alipay.m.cashier.util.RpcProxyUtil;
import com.alipay.mobile.common.rpc.RpcException;

/**
 * 网关接口的入口.<br>
 * 可以直接借用此类来实现访问网关接口.<br>
 * 
 */
public class GatewayClient {
    /**
     * RPC proxy obtained once in the constructor and reused for every call on the single instance.
     */
    private CashierFundOrderFacade gatewayFacade;
    private static GatewayClient instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances and two proxies.
     */
    public static synchronized GatewayClient getInstance() {
        if (instance == null) {
            instance = new GatewayClient();
        }
        return instance;

    }

    private GatewayClient() {
        gatewayFacade = RpcProxyUtil.getRpcService(CashierFundOrderFacade.class);
    }

    public PreOrderResponse preCreate(CreateOrderRequest request) {
        PreOrderResponse response;
        try {
            response = gatewayFacade.preCreate(request);
        } catch (RpcException re) {
            // The numeric RPC code is stored as text in errorCode.
            response = new PreOrderResponse();
            response.success = false;
            response.errorCode = String.valueOf(re.getCode());
            response.errorMessage = re.getMessage();
        } catch (Exception exception) {
            // Other exceptions lose their details; the same fixed text goes into errorCode and
            // errorMessage.
            response = new PreOrderResponse();
            response.success = false;
            response.errorCode = "网关调用失败";
            response.errorMessage = "网关调用失败";
        }
        return response;
    }

    public OrderPaymentResponse createAndPay(CreateOrderRequest request) {
        OrderPaymentResponse response;
        try {
            // Same error mapping as preCreate, producing an OrderPaymentResponse.
            response = gatewayFacade.createAndPayOrder(request);
        } catch (RpcException re) {
            response = new OrderPaymentResponse();
            response.success = false;
            response.errorCode = String.valueOf(re.getCode());
            response.errorMessage = re.getMessage();
        } catch (Exception e) {
            response = new OrderPaymentResponse();
            response.success = false;
            response.errorCode = "网关调用失败";
            response.errorMessage = "网关调用失败";
        }
        return response;
    }

    public SimpleFundOrderQueryResponse querySimple(SimpleFundOrderQueryRequest request) {
        SimpleFundOrderQueryResponse response;
        try {
            // Same error mapping as preCreate, producing a SimpleFundOrderQueryResponse.
            response = gatewayFacade.querySimpleFundOrder(request);
        } catch (RpcException re) {
            response = new SimpleFundOrderQueryResponse();
            response.success = false;
            response.errorCode = String.valueOf(re.getCode());
            response.errorMessage = re.getMessage();
        } catch (Exception e) {
            response = new SimpleFundOrderQueryResponse();
            response.success = false;
            response.errorCode = "网关调用失败";
            response.errorMessage = "网关调用失败";
        }
        return response;
    }
}
