package com.alipay.m.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.gateway.GatewayClient;
import com.alipay.m.cashier.service.CashierServiceManager;
import com.alipay.m.cashier.service.TradeService;
import com.alipay.m.cashier.ui.logging.SoundEffectPlayer;
import com.alipay.m.cashier.util.AgentIdCache;
import com.alipay.m.gateway.PaymentGateway;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.bean.SignInfo;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.mobile.framework.MicroApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Plays the platform's and the system's part for the tests: a signed-in operator, the gateway
 * replacement, started activities and TradeService intents, and fresh singletons for each test.
 */
public abstract class CashierTestBase {
    protected AlipayMerchantApplication app;
    protected MicroApplicationContext context;
    protected PaymentGateway gateway;

    @Before
    public void setUpPlatform() throws Exception {
        resetSingletons();
        app = AlipayMerchantApplication.getInstance();
        context = app.getMicroApplicationContext();
        gateway = app.getPaymentGateway();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {CashierServiceManager.class, AgentIdCache.class, SoundEffectPlayer.class,
                GatewayClient.class, PaymentServiceImpl.class}) {
            setStatic(c, "instance", null);
        }
        setStatic(LocalBroadcastManager.class, "mInstance", null);
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected LoginOperatorInfo signIn(String operatorType) {
        LoginOperatorInfo operator = new LoginOperatorInfo();
        operator.setUserId("2088000000000001");
        operator.setOperatorId("0001");
        operator.setOperatorType(operatorType);
        operator.setCustomerType("1");
        SignInfo signInfo = new SignInfo();
        signInfo.setPaymentTimeout("30m");
        operator.setSignInfo(signInfo);
        context.<LoginExtService>getExtServiceByInterface(LoginExtService.class.getName()).signIn(operator);
        idle();
        return operator;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds, starts and resumes the activity that was started last. */
    protected <T extends Activity> T launchStarted(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Handles the TradeService intents started so far, as the system would, and delivers their results. */
    protected int runTradeService() {
        int handled = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (TradeService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(TradeService.class, intent).create().handleIntent().destroy();
                handled++;
            }
        }
        idle();
        return handled;
    }
}
