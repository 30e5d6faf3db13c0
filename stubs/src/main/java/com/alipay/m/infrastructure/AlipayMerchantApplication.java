package com.alipay.m.infrastructure;

import android.app.Application;

import com.alipay.m.gateway.PaymentGateway;
import com.alipay.m.infrastructure.service.MSchemeService;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.m.login.extservice.RsaExtService;
import com.alipay.m.settings.extservice.SystemSettingsService;
import com.alipay.m.sign.service.SignExtService;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.lang.reflect.Proxy;

/**
 * Stand-in for the merchant platform's application: builds the micro application context with the
 * platform services and the cashier module's MetaInfo, and sends RPC calls to the payment gateway
 * stand-in.
 */
public class AlipayMerchantApplication extends Application {
    private static AlipayMerchantApplication instance;
    private MicroApplicationContext microApplicationContext;
    private PaymentGateway paymentGateway;

    public static AlipayMerchantApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        paymentGateway = new PaymentGateway();
        microApplicationContext = new MicroApplicationContext(this);
        register(new LoginExtService());
        register(new RsaExtService());
        register(new SystemSettingsService());
        register(new SignExtService());
        register(new MSchemeService());
        microApplicationContext.loadMetaInfo("com.alipay.m.cashier.MetaInfo");
    }

    private void register(ExternalService service) {
        service.performCreate(null);
        microApplicationContext.registerService(service.getClass().getName(), service);
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }

    public PaymentGateway getPaymentGateway() {
        return paymentGateway;
    }

    /** Each call of the interface goes to the gateway as its @OperationType with the first argument. */
    public <T> T getRpcProxy(Class<T> clazz) {
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz},
                (proxy, method, args) -> paymentGateway.call(method.getAnnotation(OperationType.class).value(), args[0])));
    }
}
