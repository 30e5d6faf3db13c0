/*
 * Defines the receipt error codes the cashier handles specially, and checks whether a code is one
 * of them.
 */
package com.alipay.m.cashier.util;

import java.util.ArrayList;
import java.util.List;

public final class ReceiptErrorCodes {
	/** 超过单笔额度上限 */
	public static final String BEYOND_RESTRICTION_CODE = "BEYOND_PER_RECEIPT_RESTRICTION";

	/** 权限认证失败 */
	public static final String ACCESS_FORBIDDEN_CODE = "ACCESS_FORBIDDEN";

	/** 支付总额超过限额 */
	public static final String TOTAL_FEE_EXCEED_CODE = "TOTAL_FEE_EXCEED";

	/** 参数错误 */
	public static final String INVALID_PARAMETER_CODE = "INVALID_PARAMETER";

	/** 场景分配不一致 */
	public static final String CONTEXT_INCONSISTENT_CODE = "CONTEXT_INCONSISTENT";

	/**
	 * Filled once by the static block below with all five codes declared above.
	 */
	private static List<String> KNOWN_ERROR_CODES = new ArrayList<String>();

	static {
		KNOWN_ERROR_CODES.add(BEYOND_RESTRICTION_CODE);
		KNOWN_ERROR_CODES.add(INVALID_PARAMETER_CODE);
		KNOWN_ERROR_CODES.add(ACCESS_FORBIDDEN_CODE);
		KNOWN_ERROR_CODES.add(TOTAL_FEE_EXCEED_CODE);
		KNOWN_ERROR_CODES.add(CONTEXT_INCONSISTENT_CODE);
	}

	/**
	 * 检查是否为已知的错误码
	 */
	public static final boolean isKnownErrorCode(String code) {
		// Matches by String.equals, so the comparison is exact and case-sensitive. null returns
		// false because the list holds no null.
		return KNOWN_ERROR_CODES.contains(code);
	}
}
