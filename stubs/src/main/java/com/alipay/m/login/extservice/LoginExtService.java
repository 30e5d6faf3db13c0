package com.alipay.m.login.extservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the merchant platform's sign-in service: holds the operator signed in on the device.
 */
public class LoginExtService extends ExternalService {
    /** Operator type of a shop manager (admin). The module does not fix the value; this stand-in does. */
    public static final String OPERATOR_TYPE_ADMIN = "0";
    /** Local broadcast sent after each sign-in. */
    public static final String LOGIN_MESSAGE_ACTION_KEY = "LOGIN_MESSAGE_ACTION_KEY";

    private LoginOperatorInfo currentOperator;

    @Override
    protected void onCreate(Bundle params) {
    }

    @Override
    protected void onDestroy(Bundle params) {
    }

    /** The signed-in operator, or null when nobody is signed in. */
    public LoginOperatorInfo getCurrentOperator() {
        return currentOperator;
    }

    public boolean isOperatorTypeAdmin() {
        return currentOperator != null && OPERATOR_TYPE_ADMIN.equals(currentOperator.getOperatorType());
    }

    /** Platform side: signs the operator in and broadcasts LOGIN_MESSAGE_ACTION_KEY. */
    public void signIn(LoginOperatorInfo operator) {
        currentOperator = operator;
        LocalBroadcastManager.getInstance(AlipayMerchantApplication.getInstance())
                .sendBroadcast(new Intent(LOGIN_MESSAGE_ACTION_KEY));
    }
}
