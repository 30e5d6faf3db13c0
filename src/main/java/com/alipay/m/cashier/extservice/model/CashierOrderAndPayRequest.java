/*
 * Describes an order-and-pay request: amount, memo, URL, an order type and a map of extra order
 * terms. The request is passed to CashierService.orderAndPay.
 */
package com.alipay.m.cashier.extservice.model;

import java.util.HashMap;
import java.util.Map;

public class CashierOrderAndPayRequest {
	
    /**
     * ORDER_H5, ORDER_SELF and ORDER_DTX (1, 2, 3) are the values that the type field is meant to
     * hold.
     */
    public static final int ORDER_H5 = 1;
	
	public static final int ORDER_SELF = 2;
	
	public static final int ORDER_DTX = 3;
	
	private String amount;
	
    private String memo;
    
    private String url;
    
    /**
     * A request whose type is never set is treated as ORDER_H5.
     */
    private int type = ORDER_H5;
    
    /**
     * Starts as an empty map, so callers can add entries through getOrderTerms without a null
     * check, unless setOrderTerms replaces the map, possibly with null.
     */
    private Map<String, String> orderTerms = new HashMap<String, String>();

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setOrderTerms(Map<String, String> orderTerms) {
		this.orderTerms = orderTerms;
	}
	
	/**
	 * 请求的订单条件，如精度、纬度、商品ID、商品名称等
	 * @return
	 */
	public Map<String, String> getOrderTerms() {
		// Returns the live map, not a copy, so a caller's put calls change this request.
		return orderTerms;
	}

    
}
