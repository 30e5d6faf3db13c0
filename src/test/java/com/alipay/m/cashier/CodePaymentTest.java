/*
 * Drives code payments as a calling module would. Type 2 orders are paid by a sound-wave code or a
 * typed bar code; type 3 fund orders are preordered, then paid or refused. orderAndPay waits for
 * the first answer and builds the process screen. pay and take then play TradeService for the
 * request of one type, and close destroys finished screens so their threads stop. Before each test
 * the buyer is registered with 500.00 and a 200.00 password-free limit, and after each test every
 * screen built is destroyed.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alipay.m.cashier.extservice.CashierService;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.service.TradeService;
import com.alipay.m.cashier.ui.activity.CashierProcessActivity;
import com.alipay.m.cashier.ui.activity.CashierResultActivity;
import com.alipay.m.cashier.ui.view.DrawInduceView;
import com.alipay.m.infrastructure.setting.PayChannelAccesser;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.sonicwavenfc.SonicWaveNFC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** J6, J7 and J11: the code-payment channels and the fund order. */
@RunWith(RobolectricTestRunner.class)
public class CodePaymentTest extends CashierTestBase {
    /**
     * The buyer's pay code, either heard by sound wave or typed into the scanner.
     */
    private static final String PAY_CODE = "286000000000000001";
    /**
     * Every answer the calling module receives, in order; orderAndPay waits until one more
     * arrives.
     */
    private final List<CashierOrderAndPayResponse> answers = new ArrayList<>();
    /**
     * Every process screen built so far, so close can destroy the ones that finished, or all of
     * them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Activity caller;

    @Before
    public void signInWithBuyer() {
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        // The last amount, 200.00, is the password-free limit; the 300.00 fund order goes over it.
        gateway.registerBuyer("2088000000000009", "buyer@example.com", "张三", new BigDecimal("500.00"), PAY_CODE,
                new BigDecimal("200.00"));
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeScreens() {
        close(true);
    }

    @Test
    public void soundWavePaysHeardCodeAndBecomesTheNextDefault() throws Exception {
        // Worker threads alive before the screen opens, compared later to show that the screen's
        // own threads ended.
        Set<Thread> workers = workers();
        ActivityController<CashierProcessActivity> process = orderAndPay(2, "12.34");
        CashierProcessActivity activity = process.get();
        ToggleButton toggle = activity.findViewById(R.id.sound_wave_toggleButton);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(SonicWaveNFC.getInstance().isReceiving());
        ViewGroup drawArea = activity.findViewById(R.id.drawInductionLayout);
        assertTrue(drawArea.getChildAt(0) instanceof DrawInduceView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // past the receiver's 6 s timeout

        // hearPayCode must still succeed after the 10 s idle above.
        pay(() -> assertTrue(SonicWaveNFC.getInstance().hearPayCode(PAY_CODE)));
        CashierOrderAndPayResponse paid = answers.get(answers.size() - 1);
        assertEquals(1, paid.result);
        assertEquals("PAID", gateway.getOrderStatus(paid.outTradeNo));
        CashierResultActivity result = launchStarted(CashierResultActivity.class);
        assertEquals("张三", ((TextView) result.findViewById(R.id.tv_payer_name)).getText().toString());
        // The channel just used, 2, is saved, which is why the next order opens with the
        // sound-wave toggle already checked.
        assertEquals(2, PayChannelAccesser.getPayChannel());
        // Waits until no worker thread exists beyond those present at the start.
        await(() -> workers.containsAll(workers())); // the closed screen's animator and polling threads end

        ActivityController<CashierProcessActivity> next = orderAndPay(2, "1.00");
        assertTrue(((ToggleButton) next.get().findViewById(R.id.sound_wave_toggleButton)).isChecked());
        assertNotNull(next.get().findViewById(R.id.sound_sensor_area));
    }

    @Test
    public void barCodeScannerReturnsOnBackAndPaysTypedCode() throws Exception {
        ActivityController<CashierProcessActivity> process = orderAndPay(2, "8.00");
        CashierProcessActivity activity = process.get();
        View toggle = activity.findViewById(R.id.sound_wave_toggleButton);

        activity.findViewById(R.id.bar_code_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // While the scanner is showing, the action bar and the sound-wave toggle are hidden; back
        // closes only the scanner and brings both back.
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(View.INVISIBLE, toggle.getVisibility());
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.findViewById(R.id.bar_code_button));
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // no cancel dialog

        activity.findViewById(R.id.bar_code_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The scanner fragment's first child is a group whose child 0 is the code field and child
        // 1 is the submit button.
        ViewGroup scanner = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cashier_fragment).getView()).getChildAt(0);
        ((EditText) scanner.getChildAt(0)).setText(PAY_CODE);
        assertEquals("输入付款码", ((TextView) scanner.getChildAt(1)).getText().toString());
        pay(() -> scanner.getChildAt(1).performClick());

        CashierResultActivity result = launchStarted(CashierResultActivity.class);
        assertEquals("张三", ((TextView) result.findViewById(R.id.tv_payer_name)).getText().toString());
        assertEquals("PAID", gateway.getOrderStatus(answers.get(answers.size() - 1).outTradeNo));
    }

    @Test
    public void fundOrderIsPreCreatedAndOnlyTheCallerGetsTheResult() throws Exception {
        // A zero amount starts no screen: the answer is ILLEGAL_AMOUNT and a dialog shows the
        // amount error.
        assertNull(orderAndPay(3, "0"));
        assertEquals("ILLEGAL_AMOUNT", answers.get(0).errorCode);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("金额不正确", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ActivityController<CashierProcessActivity> process = orderAndPay(3, "300.00");
        CashierProcessActivity activity = process.get();
        CashierPreorderResponse order = activity.getIntent().getParcelableExtra("preOrderResponse");
        // The fund order's waiting page hides the bar code.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar_code).getVisibility());
        take(TradeService.TYPE_PREORDER);
        // Handling one poll query adds no answer: the count stays at the refusal plus the
        // preorder's answer.
        assertEquals(2, answers.size());
        assertEquals(View.GONE, activity.findViewById(R.id.message).getVisibility());

        // The fund facade's create-and-pay refuses a payer over their password-free limit (200.00).
        ((ToggleButton) activity.findViewById(R.id.sound_wave_toggleButton)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        pay(() -> assertTrue(SonicWaveNFC.getInstance().hearPayCode(PAY_CODE)));

        CashierOrderAndPayResponse refused = answers.get(2);
        // The refusal comes back as result 6 with the limit code, and the order stays WAITING. The
        // screen finishes and no result screen starts, so only the caller hears of it.
        assertEquals(6, refused.result);
        assertEquals("EXCEED_LIMIT_DM_AMOUNT", refused.errorCode);
        assertEquals(3, refused.type);
        assertEquals("WAITING", gateway.getOrderStatus(order.outTradeNo));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A fund order's waiting page has no scan button; recreating it once the payer is known crashed. */
    @Test
    public void fundOrderPaidByQrCodeIsPolledThroughRecreation() throws Exception {
        ActivityController<CashierProcessActivity> process = orderAndPay(3, "20.00");
        CashierPreorderResponse order = process.get().getIntent().getParcelableExtra("preOrderResponse");
        // The buyer scans the order's QR code at the gateway, so the next poll reports who is
        // paying.
        assertTrue(gateway.scanQrCode(order.qrCode, "2088000000000009"));
        take(TradeService.TYPE_PREORDER);
        TextView message = process.get().findViewById(R.id.message);
        assertTrue(message.getText().toString().contains("张三正在付款"));

        // recreate tears the screen down and rebuilds it from the same intent; polling must carry
        // on in the new instance.
        process.recreate();
        shadowOf(app).clearStartedServices(); // queries of the screen before recreation
        assertTrue(gateway.confirmPayment(order.qrCode, "2088000000000009"));
        take(TradeService.TYPE_PREORDER);
        // Index 0 is the preorder's answer, so the paid result is at index 1.
        CashierOrderAndPayResponse paid = answers.get(1);
        assertEquals(1, paid.result);
        assertEquals("20.00", paid.realAmount);
        assertNotNull(paid.withdrawArrivalTimeEnd);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Another module orders and pays; builds the process screen it opened, or returns null. The screen
     * is created and resumed but not laid out, so the sound-wave animator's thread draws no frames.
     */
    private ActivityController<CashierProcessActivity> orderAndPay(int type, String amount) throws Exception {
        // Counting the answers first lets the loop wait for exactly one new answer, for up to 500
        // rounds of 10 ms, about 5 s.
        int before = answers.size();
        CashierOrderAndPayRequest request = new CashierOrderAndPayRequest();
        request.setType(type);
        request.setAmount(amount);
        request.setMemo("tea");
        context.<CashierService>getExtServiceByInterface(CashierService.class.getName())
                .orderAndPay(caller, request, r -> answers.add((CashierOrderAndPayResponse) r));
        for (int i = 0; i < 500 && answers.size() == before; i++) {
            idle();
            Thread.sleep(10);
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        // No started activity means the order was refused; the caller's answer is already in
        // answers.
        if (started == null) {
            return null;
        }
        ActivityController<CashierProcessActivity> screen = Robolectric.buildActivity(CashierProcessActivity.class, started);
        screens.add(screen);
        // The screen is only created, started and resumed, never laid out or made visible.
        return screen.create().start().postCreate(null).resume();
    }

    /**
     * Runs the operator's action that sends a pay request and plays TradeService for it. The poll
     * queries still queued are dropped first: the system would have answered them already.
     */
    private void pay(Runnable action) throws InterruptedException {
        shadowOf(app).clearStartedServices();
        action.run();
        take(TradeService.TYPE_PAY);
    }

    /**
     * Plays TradeService for the first started request of this type (pay or query), waiting for one,
     * and delivers its answer; the other requests started so far are dropped.
     */
    private void take(int type) throws InterruptedException {
        Intent request = null;
        // Waits for up to 20 s. Intents of the other type are taken off the queue and dropped as
        // the loop passes over them.
        for (long end = System.currentTimeMillis() + 20000; request == null && System.currentTimeMillis() < end; ) {
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                Thread.sleep(10);
            } else if (intent.getIntExtra("type", -1) == type) {
                request = intent;
            }
        }
        assertNotNull("no TradeService request of type " + type, request);
        shadowOf(app).clearStartedServices();
        Robolectric.buildIntentService(TradeService.class, request).create().handleIntent().destroy();
        idle();
        // Once the answer is delivered, screens that finished are destroyed, as the system would
        // do.
        close(false);
    }

    /**
     * Plays the system: destroys the process screens that finished (all of them when all is set),
     * which stops their polling and sound-wave animator threads.
     */
    private void close(boolean all) {
        for (ActivityController<?> screen : screens) {
            // The isDestroyed check means no screen is destroyed twice, either across calls or in
            // the final close.
            if (!screen.get().isDestroyed() && (all || screen.get().isFinishing())) {
                screen.pause().stop().destroy();
            }
        }
    }
}
