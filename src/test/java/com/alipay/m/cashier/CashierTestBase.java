/*
 * Before each test, clears the singletons and takes the application's context and payment gateway;
 * after each test, clears the singletons again so no instance carries over into the next test. The
 * helpers sign in an operator, tap keyboard keys, run the main looper and wait on conditions. They
 * also hand started activities and TradeService intents to Robolectric. AsyncTasks run inline on
 * the thread that starts them.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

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
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Plays the platform's and the system's part for the tests: a signed-in operator, the gateway
 * replacement, started activities and TradeService intents, and fresh singletons for each test.
 */
public abstract class CashierTestBase {
    /**
     * KEYS and KEY_IDS run in parallel: a character's index in KEYS picks the view id at that
     * index, for example '+' at index 11 gives R.id.btn_plus and '=' at 14 gives R.id.btn_enter.
     */
    private static final String KEYS = "0123456789.+<C=";
    private static final int[] KEY_IDS = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9, R.id.number_dot, R.id.btn_plus,
            R.id.btn_delete, R.id.btn_clear, R.id.btn_enter};
    protected AlipayMerchantApplication app;
    protected MicroApplicationContext context;
    protected PaymentGateway gateway;

    @Before
    public void setUpPlatform() throws Exception {
        resetSingletons();
        app = AlipayMerchantApplication.getInstance();
        context = app.getMicroApplicationContext();
        gateway = app.getPaymentGateway();
        // AsyncTask bodies run immediately on the calling thread, so their results exist without
        // waiting for a background executor.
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
        // This user id is the merchant the tests use as seller and partner, and 0001 is the
        // operator id that validation compares against.
        operator.setUserId("2088000000000001");
        operator.setOperatorId("0001");
        operator.setOperatorType(operatorType);
        operator.setCustomerType("1");
        SignInfo signInfo = new SignInfo();
        signInfo.setPaymentTimeout("30m");
        operator.setSignInfo(signInfo);
        context.<LoginExtService>getExtServiceByInterface(LoginExtService.class.getName()).signIn(operator);
        // Runs whatever signing in posted to the main looper before the caller continues.
        idle();
        return operator;
    }

    /** Taps the keyboard's keys: digits, '.', '+', '<' delete, 'C' clear, '=' the enter key. */
    protected static void press(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            // A character missing from KEYS gives index -1 and throws
            // ArrayIndexOutOfBoundsException. Each tap is followed by idling, so each key is
            // handled before the next one.
            activity.findViewById(KEY_IDS[KEYS.indexOf(c)]).performClick();
            idle();
        }
    }

    /** The executors' worker threads alive now. */
    protected static Set<Thread> workers() {
        Set<Thread> workers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The "pool-" prefix is the default thread name from Executors' thread factory;
            // threads named any other way are not counted.
            if (thread.getName().startsWith("pool-")) {
                workers.add(thread);
            }
        }
        return workers;
    }

    /** Presses and releases the device's back key. */
    protected static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    protected static void idle() {
        // Runs the paused main looper's tasks that are due now; delayed tasks wait until the clock
        // moves, for example through idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds, starts and resumes the activity that was started last. */
    protected <T extends Activity> T launchStarted(Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // one started after it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the condition holds, idling the main looper meanwhile; 30 s at most. */
    protected static void await(BooleanSupplier done) {
        // Checks every 10 ms. On timeout the loop just ends, and the final assertTrue fails the
        // test instead of returning quietly.
        for (long end = System.nanoTime() + 30_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Handles the first TradeService request started, as the system would, and delivers its answer. The requests
     * started behind it (the polling thread's repeats) are dropped.
     */
    protected void runTradeService() {
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent first = shadowOf(app).getNextStartedService();
        // Clears the queue so that poll repeats queued behind the first request are never handled
        // later by mistake.
        shadowOf(app).clearStartedServices();
        // The intent service is created, handles the one intent on this thread and is destroyed;
        // the idle then delivers the answer it posted.
        Robolectric.buildIntentService(TradeService.class, first).create().handleIntent().destroy();
        idle();
    }
}
