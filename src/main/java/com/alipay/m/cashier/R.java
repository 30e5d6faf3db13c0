package com.alipay.m.cashier;

public final class R {
	
}
