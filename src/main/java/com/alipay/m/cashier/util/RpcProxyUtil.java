package com.alipay.m.cashier.util;

import com.alipay.m.infrastructure.AlipayMerchantApplication;

/**
 * 
 * @description RPC服务用代理类
 * 
 */
public class RpcProxyUtil {

	public static <T> T getRpcService(Class<T> clazz) {
		// Unchecked cast: a proxy of the wrong type fails at the caller's assignment.
		return (T) AlipayMerchantApplication.getInstance()
				.getRpcProxy(clazz);
	}
}
