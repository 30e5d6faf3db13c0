/*
 * Drives the cashier's collect-payment flow end to end under Robolectric: each test signs in, sets
 * up the fake gateway's buyers, coupons and limits, types an amount on the keyboard screen and
 * follows the pre-order into the process, result or alert screens. RecordingGateway replaces the
 * application's gateway before each test, so tests can read the last request of an operation and
 * make chosen operations throw. Process screens built by process() are kept in a list so teardown
 * can pause them and stop their polling. dropQueries clears leftover service starts between
 * phases, and dialogs are read through alert(), button() and click(), which idles after each
 * click.
 */
package com.alipay.m.cashier;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.alipay.m.cashier.extservice.CashierService;
import com.alipay.m.cashier.extservice.model.CashierBaseResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.rpc.RpcServiceManager;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentResultObject;
import com.alipay.m.cashier.rpc.model.QueryOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;
import com.alipay.m.cashier.ui.activity.CashierPreorderActivity;
import com.alipay.m.cashier.ui.activity.CashierProcessActivity;
import com.alipay.m.cashier.ui.activity.CashierResultActivity;
import com.alipay.m.gateway.PaymentGateway;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.m.infrastructure.tts.speech.Spokesman;
import com.alipay.m.settings.extservice.SystemSettingsService;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterReq;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;
import com.alipay.mobile.common.rpc.RpcException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

/** J4, J5, J8, J9, J13, the pay parts of J14 and J15, and the pre-order and RPC rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CollectPaymentTest extends CashierTestBase {
    /**
     * Buyer id registered with the gateway by buyerWithCoupon and passed to scanQrCode and
     * confirmPayment.
     */
    private static final String BUYER = "2088000000000099";
    /**
     * Operation type of the order query, used as a key in RecordingGateway's maps; J15 makes it
     * fail and the last test runs it directly.
     */
    private static final String QUERY = "alipay.acquire.order.query";
    /**
     * Operation type of the limit query, which the last test checks for absence and then makes
     * fail.
     */
    private static final String LIMIT = "alipay.mapp.queryPaymentLimit";
    /**
     * Every process screen a test built, in order, so J5's screens.get(0) is the first one.
     */
    private final List<ActivityController<CashierProcessActivity>> screens = new ArrayList<>();
    private final RecordingGateway recording = new RecordingGateway();

    /** The gateway, recording the last request of each operation and failing the ones told to. */
    private static class RecordingGateway extends PaymentGateway {
        /**
         * Keyed by operation type, so a later call of the same operation replaces the earlier
         * request; only the tests themselves clear it.
         */
        final Map<String, Object> requests = new HashMap<>();
        /**
         * A failure stays registered for every later call of that operation until another put
         * replaces it, as the pre-order test does when it swaps code 2000 for 1002.
         */
        final Map<String, RuntimeException> failures = new HashMap<>();

        @Override
        public synchronized Object call(String operationType, Object request) {
            // The request is recorded before the failure check, so a failing call still shows up
            // in requests.
            requests.put(operationType, request);
            if (failures.containsKey(operationType)) {
                throw failures.get(operationType);
            }
            return super.call(operationType, request);
        }
    }

    @Before
    public void recordGateway() throws Exception {
        // The application's private paymentGateway field is set by reflection, so code that
        // reaches the gateway through the application gets the recording instance.
        Field field = AlipayMerchantApplication.class.getDeclaredField("paymentGateway");
        field.setAccessible(true);
        field.set(app, recording);
        // Also set as the inherited gateway, so setup calls such as registerBuyer and setCoupon
        // act on the same instance the screens call.
        gateway = recording;
    }

    /**
     * Collects with no memo, skipping the memo screen.
     */
    private void collect(String amount) {
        collect(amount, null);
    }

    /** Types the amount (and the memo, if any) on the cashier's keyboard, taps 收钱 and waits for the answer. */
    private void collect(String amount, String memo) {
        // The cashier app is started first; the keyboard screen it launched is then taken and
        // started.
        context.startApp(null, MerchantAppID.CASHIER, null);
        CashierPreorderActivity keyboard = launchStarted(CashierPreorderActivity.class);
        press(keyboard, amount);
        if (memo != null) {
            keyboard.findViewById(R.id.memobtn).performClick();
            // Drops the memo screen's start from the application's queue, so the next start read
            // there is the one that follows the tap on 收钱.
            shadowOf(app).getNextStartedActivity();
            Intent memoScreen = shadowOf(keyboard).getNextStartedActivityForResult().intent;
            // Answers the memo screen as if the user confirmed, handing the memo back under the
            // memo extra.
            shadowOf(keyboard).receiveResult(memoScreen, Activity.RESULT_OK, new Intent().putExtra("memo", memo));
        }
        keyboard.findViewById(R.id.btn_enter).performClick();
        // Either a started screen or a showing alert ends the wait; peek leaves the start queued
        // so that process() can take it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null || alert() != null);
    }

    /** The process screen the pre-order started, resumed (its polling thread runs). */
    private ActivityController<CashierProcessActivity> process() {
        // Takes the start off the queue, so a second call without a new start finds nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierProcessActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the screen through create, start and resume; the controller is kept so
        // teardown can pause it.
        screens.add(Robolectric.buildActivity(CashierProcessActivity.class, started).setup());
        return screens.get(screens.size() - 1);
    }

    /** Pauses the process screens, which stops their polling, should a test have failed halfway. */
    @After
    public void pauseScreens() {
        for (ActivityController<CashierProcessActivity> screen : screens) {
            try {
                screen.pause();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    private static String qrCode(Activity process) {
        // The QR code the pre-order returned, which the gateway's scan and confirm calls are
        // given.
        return ((CashierPreorderResponse) process.getIntent().getParcelableExtra("preOrderResponse")).qrCode;
    }

    /** The alert dialog showing, other than the progress dialog. */
    private static AlertDialog alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none, so null means no alert is showing; a ProgressDialog
        // is also an AlertDialog and is left out here.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    private static String message() {
        return shadowOf(alert()).getMessage().toString();
    }

    private static String button(AlertDialog dialog, int which) {
        View button = dialog.getButton(which);
        // A hidden button reads as null, which is how the tests assert that a dialog offers only
        // one choice.
        return button.getVisibility() == View.VISIBLE ? ((TextView) button).getText().toString() : null;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles after the click so the dialog's listener, and whatever it starts, has run before
        // the test checks.
        idle();
    }

    /** Idles the main looper until done, giving other threads (the agent-id lookup, polling) 30 s at most. */
    /** Drops the queries left from a polling that has stopped. */
    private void dropQueries() {
        // After this, a peek at started services sees only the starts made later.
        shadowOf(app).clearStartedServices();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void buyerWithCoupon() {
        gateway.registerBuyer(BUYER, "buyer@example.com", "张三", new BigDecimal("100"), "281234", new BigDecimal("50"));
        gateway.setCoupon(BUYER, new BigDecimal("5"), "红包");
    }

    private String lastStartedApp(String param) {
        List<android.os.Bundle> starts = context.getExternalAppStarts();
        // The named value of the most recent external app start; the list must not be empty.
        return starts.get(starts.size() - 1).getString(param);
    }

    /**
     * Builds a result screen straight from a response, with no payment made; the tests pass result
     * 1 for a paid trade and 0 for a failed one, and J9 pairs quotaAlert 1 with a right button
     * that opens contractPromotion.
     */
    private CashierResultActivity resultScreen(int result, int type, int quotaAlert) {
        CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
        response.result = result;
        response.type = type;
        response.quotaAlert = quotaAlert;
        response.payAmount = "20.00";
        Intent intent = new Intent(app, CashierResultActivity.class).putExtra("OrderAndPaymentResponse", response);
        return Robolectric.buildActivity(CashierResultActivity.class, intent).setup().get();
    }

    /** J4 */
    @Test
    public void collectPreordersAmountWithAgentIdAndOpensQrCode() {
        signIn("0");
        // The pre-order's agent id comes from this system parameter, read back below as the
        // AGENT_ID extend parameter.
        context.<SystemSettingsService>getExtServiceByInterface(SystemSettingsService.class.getName())
            .setSystemParameters(Collections.singletonMap("rewardAgentId", "AGENT7"));

        collect("12.5", "午餐");
        CreateAndPaymentOrderMobileRequest sent =
            (CreateAndPaymentOrderMobileRequest) recording.requests.get("alipay.acquire.order.precreate");
        // The typed 12.5 is sent as the two-decimal total fee 12.50.
        assertEquals("12.50", sent.getTotalFee());
        assertEquals("午餐", sent.getBody());
        assertEquals("AGENT7", sent.getExtendParams().get("AGENT_ID"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierProcessActivity.class.getName(), started.getComponent().getClassName());
        CashierPreorderResponse order = started.getParcelableExtra("preOrderResponse");
        // The QR code handed to the process screen is the one the gateway issued for this order
        // number.
        assertEquals(gateway.getQrCode(sent.getOutTradeNo()), order.qrCode);

        // Over the per-receipt limit: an admin may raise it through the contract promotion.
        collect("6000");
        // 6000 is over the 5000.00 per-receipt limit, so an alert shows instead of a process
        // screen.
        assertEquals("超过单笔收款上限5000.00元", message());
        assertEquals("提高上限", button(alert(), BUTTON_NEGATIVE));
        click(alert(), BUTTON_NEGATIVE);
        assertEquals("contractPromotion", lastStartedApp("appId"));
        // Neither the refused collect nor the button opened a screen inside the app.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** J5 */
    @Test
    public void qrCodePaymentShowsPayerThenSuccess() {
        // Thread snapshot taken before any screen starts, so threads added during the test can be
        // told apart at the end.
        Set<Thread> workers = workers();
        signIn("0");
        buyerWithCoupon();
        // With 40000 already paid this month, the result screen shows the admin's limit notice
        // below.
        gateway.setMonthPaid(new BigDecimal("40000"));
        collect("20");
        CashierProcessActivity process = process().get();
        assertEquals("20.00", text(process, R.id.pay_amount));
        assertEquals(View.VISIBLE, process.findViewById(R.id.qrCodeImage).getVisibility());
        assertTrue(text(process, R.id.payer_name).contains("扫一扫"));

        assertTrue(gateway.scanQrCode(qrCode(process), BUYER));
        // Each gateway change is checked only after runTradeService.
        runTradeService();
        assertTrue(text(process, R.id.message).contains("张三正在付款"));

        assertTrue(gateway.confirmPayment(qrCode(process), BUYER));
        runTradeService();
        assertTrue(process.isFinishing());
        CashierResultActivity result = launchStarted(CashierResultActivity.class);
        assertEquals("张三", text(result, R.id.tv_payer_name));
        // 15.00 paid is the 20.00 order less the 5 coupon that buyerWithCoupon set.
        assertEquals("15.00", text(result, R.id.tv_amount));
        assertEquals("20.00", text(result, R.id.tv_order_amount));
        assertEquals("5.00", text(result, R.id.tv_discount_amount));
        assertEquals("红包", text(result, R.id.tv_discount_name));
        assertEquals(result.getString(R.string.expand_limit_info_admin), text(result, R.id.tv_notice));
        // The closed screen's polling thread ends.
        screens.get(0).pause().stop().destroy();
        // Passes once every live worker thread was already in the first snapshot, meaning the
        // polling thread has ended.
        await(() -> workers.containsAll(workers()));
    }

    /** J8 */
    @Test
    public void backStopsCollectionAndOffersBillOrBench() {
        signIn("1");
        collect("20");
        CashierProcessActivity process = process().get();
        // Back shows the cancel dialog rather than closing the screen.
        pressBack(process);
        AlertDialog cancel = alert();
        assertEquals("查看我的收款", button(cancel, BUTTON_POSITIVE));
        dropQueries();
        // A 50 ms park gives a still-running poller time to start another query; none may appear,
        // so polling stopped when the dialog opened.
        LockSupport.parkNanos(50_000_000);
        assertNull(shadowOf(app).peekNextStartedService());
        click(cancel, BUTTON_NEGATIVE);
        // The negative button leads to the portal and finishes the process screen.
        assertEquals(MerchantAppID.PORTAL, lastStartedApp("appId"));
        assertTrue(process.isFinishing());

        // Recreated while scanning: only the restore dialog, which leads to the bill list.
        collect("20");
        ActivityController<CashierProcessActivity> scanning = process();
        // The scanner's text field blinks its cursor: no idling while polling runs.
        scanning.get().findViewById(R.id.bar_code_button).performClick();
        // Commits the scanner fragment at once, since this test avoids idling while its cursor
        // blinks.
        scanning.get().getSupportFragmentManager().executePendingTransactions();
        scanning.recreate();
        assertEquals(scanning.get().getString(R.string.dialog_msg_restore), message());
        assertNull(button(alert(), BUTTON_NEGATIVE));
        // After recreation only the dialog shows; the message view is not in the layout.
        assertNull(scanning.get().findViewById(R.id.message));
        click(alert(), BUTTON_POSITIVE);
        assertEquals(MerchantAppID.BILL, lastStartedApp("appId"));
        // The bill list opens on its PAY data source.
        assertEquals("PAY", lastStartedApp("kListDataSource"));
        dropQueries();
    }

    /** J9 */
    @Test
    public void resultClosesToPortalAndAdminMayRaiseLimit() {
        signIn("0");
        // result 1, type 2 and quotaAlert 1: the right button offers raising the limit.
        CashierResultActivity paid = resultScreen(1, 2, 1);
        paid.findViewById(R.id.right_button).performClick();
        assertEquals("contractPromotion", lastStartedApp("appId"));
        assertEquals("返回工作台", text(paid, R.id.left_button));
        paid.findViewById(R.id.left_button).performClick();
        assertTrue(paid.isFinishing());
        assertEquals(MerchantAppID.PORTAL, lastStartedApp("appId"));

        CashierResultActivity failed = resultScreen(0, 1, 0);
        assertEquals("完成", text(failed, R.id.backButton));
        failed.findViewById(R.id.backButton).performClick();
        assertTrue(failed.isFinishing());
        // Still the two starts made above, contractPromotion and the portal, so closing a failed
        // result starts no app.
        assertEquals(2, context.getExternalAppStarts().size());
    }

    /** J13 */
    @Test
    public void hintSoundsPlayOncePerTradeAndPaidAmountIsSpoken() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source gets an empty MediaInfo so the shadow players can be prepared; the
        // create listener collects each player the screens make.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        signIn("0");
        buyerWithCoupon();
        collect("8");
        CashierProcessActivity silent = process().get();
        assertTrue(gateway.confirmPayment(qrCode(silent), BUYER));
        runTradeService();
        assertTrue(silent.isFinishing());
        // Before sound effects are enabled, the trade plays nothing and speaks nothing.
        assertTrue(players.isEmpty());
        assertNull(Spokesman.getLastSpokenText());
        // Takes the result screen's start and drops polling leftovers before the second trade.
        shadowOf(app).getNextStartedActivity();
        dropQueries();

        context.<SystemSettingsService>getExtServiceByInterface(SystemSettingsService.class.getName())
            .setSoundEffectEnabled(true);
        // The buyer and coupon are registered again for the second trade.
        buyerWithCoupon();
        collect("20");
        ActivityController<CashierProcessActivity> process = process();
        // Opening the QR page creates one player.
        assertEquals(1, players.size());
        // Pausing and resuming adds no player, as the count of 2 after the first toggle shows.
        process.pause().resume();
        // The sound-wave page animates on its own thread: switch there and back without idling.
        View toggle = process.get().findViewById(R.id.sound_wave_toggleButton);
        toggle.performClick();
        process.get().getSupportFragmentManager().executePendingTransactions();
        // Switching to the sound-wave page adds a second player; switching back adds none.
        assertEquals(2, players.size());
        toggle.performClick();
        process.get().getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, players.size());
        assertTrue(gateway.confirmPayment(qrCode(process.get()), BUYER));
        runTradeService();
        // The spoken amount is the paid 15.00, not the 20 ordered.
        assertEquals("15.00", Spokesman.getLastSpokenText());
    }

    /** J14: PAYMENT_EVENT after each request, CASHIER_SUCCESS_ACTION after a success screen. */
    @Test
    public void paymentEventsFollowRequestsAndSuccessScreens() {
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter("PAYMENT_EVENT");
        filter.addAction("CASHIER_SUCCESS_ACTION");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        signIn("0");
        collect("20");
        collect("6000");
        resultScreen(0, 2, 0);
        // LocalBroadcastManager delivers from the main looper, so the test idles before reading
        // actions.
        idle();
        // Two pre-order requests, the second refused over the limit, give two PAYMENT_EVENTs; the
        // failed result screen sends nothing.
        assertEquals(asList("PAYMENT_EVENT", "PAYMENT_EVENT"), actions);
        resultScreen(1, 2, 0);
        idle();
        // Only the success screen adds CASHIER_SUCCESS_ACTION, third in the list.
        assertEquals("CASHIER_SUCCESS_ACTION", actions.get(2));
    }

    /** J15: the pay state survives recreation and polling goes on; so does an unknown result's dialog. */
    @Test
    public void processScreenKeepsPayStateAcrossRecreation() {
        signIn("0");
        buyerWithCoupon();
        collect("20");
        ActivityController<CashierProcessActivity> controller = process();
        assertTrue(gateway.scanQrCode(qrCode(controller.get()), BUYER));
        runTradeService();

        // Pausing stops polling first, and dropping its queries lets the checks below see only
        // what the recreated screen starts.
        controller.pause();
        dropQueries();
        controller.recreate().resume();
        CashierProcessActivity process = controller.get();
        assertEquals(View.VISIBLE, process.findViewById(R.id.message).getVisibility());
        // The scanned state is kept: the message stays visible and the sound-wave toggle stays
        // disabled.
        assertFalse(process.findViewById(R.id.sound_wave_toggleButton).isClickable());
        runTradeService();
        // Polling went on after recreation, since the payer still shows once the trade service
        // runs.
        assertTrue(text(process, R.id.message).contains("张三正在付款"));

        // The gateway cannot be reached: the payment is unknown, only the bill list is offered.
        recording.failures.put(QUERY, new RpcException(1002, "timeout"));
        runTradeService();
        AlertDialog unknown = alert();
        assertEquals("查看账单", button(unknown, BUTTON_POSITIVE));
        assertNull(button(unknown, BUTTON_NEGATIVE));
        controller.recreate();
        // Recreation shows a new dialog instance that still has a single button.
        assertTrue(alert() != unknown);
        assertNull(button(alert(), BUTTON_NEGATIVE));
        click(alert(), BUTTON_POSITIVE);
        assertEquals(MerchantAppID.BILL, lastStartedApp("appId"));
        dropQueries();
    }

    /** OrderPaymentCallback's dialogs, and a failing agent-id lookup. */
    @Test
    public void preorderFailuresShowTheirDialogs() {
        signIn("0");
        SystemSettingsService settings = context.getExtServiceByInterface(SystemSettingsService.class.getName());
        // Replaces the settings service so the agent-id lookup answers SYSTEM_BUSY; the original
        // is kept in settings and registered again below.
        context.registerService(SystemSettingsService.class.getName(), new SystemSettingsService() {
            @Override
            public QuerySystemParameterResp querySystemParameter(QuerySystemParameterReq req) {
                QuerySystemParameterResp resp = new QuerySystemParameterResp();
                resp.setResultCode("SYSTEM_BUSY");
                return resp;
            }
        });
        List<CashierBaseResponse> answers = new ArrayList<>();
        CashierOrderAndPayRequest request = new CashierOrderAndPayRequest();
        request.setType(2);
        request.setAmount("20");
        context.<CashierService>getExtServiceByInterface(CashierService.class.getName())
            .orderAndPay(Robolectric.buildActivity(Activity.class).setup().get(), request, answers::add);
        await(() -> !answers.isEmpty());
        assertEquals("SYSTEM_BUSY", answers.get(0).errorCode);
        assertEquals("网络繁忙，请稍后再试。", answers.get(0).displayMsg);
        // No gateway request at all: the failed lookup ends the order before the pre-order is
        // sent.
        assertTrue(recording.requests.isEmpty());
        context.registerService(SystemSettingsService.class.getName(), settings);

        gateway.setUpgradeLevels(new BigDecimal("50000"));
        collect("6000");
        // With 50000 as the top upgrade level, 6000 is refused with no button to raise the limit,
        // unlike J4.
        assertEquals("已达最大额度", message());
        assertNull(button(alert(), BUTTON_NEGATIVE));
        click(alert(), BUTTON_POSITIVE);
        gateway.setMonthPaid(new BigDecimal("49990"));
        collect("20");
        // 10.00 is what remains of 50000 after 49990 paid this month.
        assertEquals("超过本月剩余收款额度10.00元", message());
        click(alert(), BUTTON_POSITIVE);
        // With code 2000 the alert shows the exception's own message.
        recording.failures.put("alipay.acquire.order.precreate", new RpcException(2000, "请重新登录"));
        collect("20");
        assertEquals("请重新登录", message());
        click(alert(), BUTTON_POSITIVE);
        // Code 2000 answers the caller once, with its own result.
        answers.clear();
        context.<CashierService>getExtServiceByInterface(CashierService.class.getName())
            .orderAndPay(Robolectric.buildActivity(Activity.class).setup().get(), request, answers::add);
        await(() -> !answers.isEmpty());
        // Exactly one answer, whose errorMsg is the exception's message.
        assertEquals(1, answers.size());
        assertEquals("请重新登录", answers.get(0).errorMsg);

        // Any other failure still opens the waiting page, without a QR code.
        recording.failures.put("alipay.acquire.order.precreate", new RpcException(1002, "timeout"));
        collect("20");
        CashierProcessActivity process = process().get();
        assertEquals(View.VISIBLE, process.findViewById(R.id.no_qrcode_image).getVisibility());
        assertTrue(text(process, R.id.payer_name).startsWith("生成二维码失败"));
        runTradeService();
        // Without a QR code, the screen finishes once the trade service runs.
        assertTrue(process.isFinishing());
    }

    /** RpcServiceManager's follow-up queries: fund bills and the limit notice, each only after a success. */
    @Test
    public void successfulPaymentsAndQueriesAreFollowedByLimitQueries() {
        // No sign-in: RpcServiceManager is driven directly against the recording gateway.
        buyerWithCoupon();
        gateway.setMonthPaid(new BigDecimal("40000"));
        RpcServiceManager rpc = new RpcServiceManager();
        CreateAndPaymentOrderMobileRequest pay = new CreateAndPaymentOrderMobileRequest();
        pay.setOutTradeNo("OUT1");
        pay.setTotalFee("20.00");
        // The dynamic id is the payment code registered for BUYER, so that buyer pays.
        pay.setDynamicId("281234");
        CreateAndPaymentResultObject paid =
            (CreateAndPaymentResultObject) rpc.execute(pay, "alipay.acquire.order.createandpayment");
        // The second fund bill is read, so the follow-up query must have filled in more than one.
        assertEquals("102", paid.getFundBillList().get(1).getFundChannel());
        // With 40000 paid this month, the follow-up limit query sets the upgrade notice.
        assertTrue(paid.isUpgradeNotify());

        QueryOrderMobileRequest query = new QueryOrderMobileRequest();
        query.setOutTradeNo("OUT2");
        recording.requests.clear();
        // OUT2 was never paid, so the query fails and no limit query follows.
        assertEquals("FAIL", rpc.execute(query, QUERY).getResultCode());
        assertFalse(recording.requests.containsKey(LIMIT));

        // A failing limit query leaves the order's answer as it was.
        recording.failures.put(LIMIT, new RpcException(1002, "timeout"));
        query.setOutTradeNo("OUT1");
        SimpleQueryOrderResultObject found = (SimpleQueryOrderResultObject) rpc.execute(query, QUERY);
        assertEquals("SUCCESS", found.getResultCode());
        // The limit query's failure is absorbed: the order still reads SUCCESS, only without the
        // upgrade notice.
        assertFalse(found.isUpgradeNotify());
    }
}
