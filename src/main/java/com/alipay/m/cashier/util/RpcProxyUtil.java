/*
 * Looks up a client proxy for the given RPC service interface through the merchant application
 * singleton.
 */
package com.alipay.m.cashier.util;

import com.alipay.m.infrastructure.AlipayMerchantApplication;

/**
 * 
 * @description RPC服务用代理类
 * 
 */
public class RpcProxyUtil {

	public static <T> T getRpcService(Class<T> clazz) {
		return AlipayMerchantApplication.getInstance()
				.getRpcProxy(clazz);
	}
}
