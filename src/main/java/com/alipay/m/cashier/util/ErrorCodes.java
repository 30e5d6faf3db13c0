/*
 * Lists the error code strings the cashier recognises and answers whether a given code is one of
 * them. The public constants hold the codes. A static initializer copies all twelve into a private
 * list when the class loads, and isErrorCode checks membership against that list.
 */
package com.alipay.m.cashier.util;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 错误码
 * 
 */
public class ErrorCodes {

    public static final String             illegalArgument           = "ILLEGAL_ARGUMENT";

    public static final String             noPrivilege               = "NO_PRIVILEGE";

    public static final String             illegalAmount             = "ILLEGAL_AMOUNT";
    public static final String             exceedLimitSmAmount       = "EXCEED_LIMIT_SM_AMOUNT";
    public static final String             exceedLimitDmAmount       = "EXCEED_LIMIT_DM_AMOUNT";
    public static final String             exceedLimitMmAmount       = "EXCEED_LIMIT_MM_AMOUNT";

    public static final String             paycardUnablePayment      = "PAYCARD_UNABLE_PAYMENT";

    public static final String             userNotExist              = "USER_NOT_EXIST";
    public static final String             payerNotExist             = "PAYER_NOT_EXIST";
    public static final String             payerCertifyCheckFail     = "PAYER_CERTIFY_CHECK_FAIL";
    public static final String             payeeCertifyCheckFail     = "PAYEE_CERTIFY_CHECK_FAIL";
    public static final String             paycardStatusUnable       = "PAYCARD_STATUS_UNABLE";

    /**
     * Filled once by the static block below; a new constant must also be added there or
     * isErrorCode will not recognise it.
     */
    private static List<String>            knownCodes                = new ArrayList<String>();

    static {
        knownCodes.add(illegalArgument);
        knownCodes.add(noPrivilege);
        knownCodes.add(illegalAmount);
        knownCodes.add(exceedLimitSmAmount);
        knownCodes.add(exceedLimitDmAmount);
        knownCodes.add(exceedLimitMmAmount);
        knownCodes.add(paycardUnablePayment);
        knownCodes.add(userNotExist);
        knownCodes.add(payerNotExist);
        knownCodes.add(payerCertifyCheckFail);
        knownCodes.add(payeeCertifyCheckFail);
        knownCodes.add(paycardStatusUnable);
    }

    /**
     * Membership goes through List.contains, which compares with equals, so matching is exact and
     * case-sensitive: "ILLEGAL_AMOUNT" gives true and "illegal_amount" false. Null gives false
     * because the list holds no null.
     */
    public static final boolean isErrorCode(String errCode) {
        return knownCodes.contains(errCode);
    }
}
