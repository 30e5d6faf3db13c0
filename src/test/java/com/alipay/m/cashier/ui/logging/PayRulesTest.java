/*
 * PayController is driven directly with hand-built responses, and each listener callback is
 * recorded as a string in events, so the assertions check which callbacks fired and in what order.
 * Polling shows up as service starts on the shadow application. awaitQuery waits for one because
 * it may appear from another thread. The second test runs ConverterRegistry's query converter on
 * hand-made results to check result codes and discount sums.
 */
package com.alipay.m.cashier.ui.logging;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.m.cashier.CashierTestBase;
import com.alipay.m.cashier.biz.convert.ConverterRegistry;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.biz.model.QueryResponse;
import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;
import com.alipay.m.cashier.rpc.model.TradeFundBill;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.infrastructure.setting.PayChannelAccesser;
import com.alipay.m.infrastructure.tts.speech.Spokesman;
import com.alipay.m.settings.extservice.SystemSettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** PayController's handling of pay and query results, and the converters' result codes and discounts. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest extends CashierTestBase {
    /**
     * Each callback appends one entry: "accept " plus the payer name, "finish " plus the result
     * code, or "unknown". onOrderAndPay records nothing.
     */
    private final List<String> events = new ArrayList<>();

    private PayController controller() {
        CashierPreorderResponse order = new CashierPreorderResponse();
        order.outTradeNo = "OUT1";
        order.type = 2;
        BaseActionBarActivity activity = Robolectric.buildActivity(BaseActionBarActivity.class).setup().get();
        return new PayController(activity, order, new PayStateListener() {
            public void onPayAccept(CashierOrderAndPayResponse r) {
                events.add("accept " + r.payerName);
            }

            public void onPayFinish(CashierOrderAndPayResponse r) {
                events.add("finish " + r.result);
            }

            public void onPayUnknown() {
                events.add("unknown");
            }

            public void onOrderAndPay() {
            }
        });
    }

    /**
     * payAmount and outTradeNo match the order built in controller. The 10.00 amount is what the
     * discount in the first test is taken off.
     */
    private static CashierOrderAndPayResponse response(int result, String errorCode, String payer) {
        CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
        response.result = result;
        response.errorCode = errorCode;
        response.payerName = payer;
        response.payAmount = "10.00";
        response.outTradeNo = "OUT1";
        return response;
    }

    private static TradeFundBill bill(String channel, String amount, String name) {
        TradeFundBill bill = new TradeFundBill();
        bill.setFundChannel(channel);
        bill.setAmount(amount);
        bill.setFundName(name);
        return bill;
    }

    /**
     * No bills becomes a null list rather than an empty one, so the no-discount case runs on null.
     */
    private static QueryResponse query(String resultCode, TradeFundBill... bills) {
        SimpleQueryOrderResultObject result = new SimpleQueryOrderResultObject();
        result.setResultCode(resultCode);
        result.setFundBillList(bills.length == 0 ? null : asList(bills));
        return (QueryResponse) new ConverterRegistry().dispatch("alipay.acquire.order.query", result);
    }

    /**
     * Checks up to 500 times, 10 ms apart (about five seconds), for a started service. It only
     * peeks, so the service stays queued, and fails if none ever appears.
     */
    private void awaitQuery() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void payResultsAreHandledByCode() throws Exception {
        context.<SystemSettingsService>getExtServiceByInterface(SystemSettingsService.class.getName())
            .setSoundEffectEnabled(true);
        PayController pay = controller();
        pay.onResume();

        // A buyer-not-match failure fires no callback at all.
        pay.handleOrderAndPayResult(1, response(0, PayController.BUYER_NOT_MATCH_ERROR, null));
        assertEquals(Collections.emptyList(), events);
        CashierOrderAndPayResponse paid = response(1, null, "张三");
        paid.discountInfo = new CashierDiscountInfo();
        paid.discountInfo.setDiscountAmount("2.5");
        // The OTP type is compared by value: a sound-wave type built at run time is channel 2.
        OtpData heard = new OtpData();
        heard.setType(new StringBuilder("sound").append("wave").toString());
        // The discount of 2.5 is taken off the pay amount of 10.00, so "7.50" is spoken.
        new PayResultCallback(pay, heard).onResult(paid);
        assertEquals("7.50", Spokesman.getLastSpokenText());
        assertEquals(2, PayChannelAccesser.getPayChannel());
        pay.handleOrderAndPayResult(1, response(6, "PROCESS_FAIL", null));
        assertEquals("F", Spokesman.getLastSpokenText());
        pay.handleOrderAndPayResult(1, response(0, "BUYER_BALANCE_NOT_ENOUGH", null));
        // Result 2 reports unknown and sets isPayUnknown. After that, a query result of 4 without
        // a payer adds nothing, while one with a payer fires accept.
        pay.handleOrderAndPayResult(1, response(2, null, null));
        assertTrue(pay.isPayUnknown());
        pay.handleQueryResult(response(4, null, null));
        pay.handleQueryResult(response(4, null, "张三"));
        assertEquals(asList("finish 1", "finish 6", "finish 0", "unknown", "accept 张三"), events);

        // Accepted: polling begins; while paused or after quitting, results are dropped.
        pay.handleOrderAndPayResult(1, response(4, null, "李四"));
        awaitQuery();
        pay.onPause();
        pay.handleOrderAndPayResult(1, response(1, null, "李四"));
        pay.handleQueryResult(response(0, null, null));
        // Takes every queued service start, idling between them. The results sent while paused add
        // no events.
        while (shadowOf(app).getNextStartedService() != null) {
            idle();
        }
        pay.onResume();
        awaitQuery();
        // After quitPay, later pay and query results are dropped, so the list ends with the single
        // accept for the second payer.
        pay.quitPay();
        pay.handleOrderAndPayResult(1, response(1, null, "李四"));
        pay.handleQueryResult(response(2, null, null));
        assertEquals(asList("finish 1", "finish 6", "finish 0", "unknown", "accept 张三", "accept 李四"), events);
    }

    @Test
    public void convertersMapResultCodesAndBuildDiscounts() {
        // The query converter gives SUCCESS 1, FAIL 0 and INPROCESS 4. UNKNOWN, TIMEOUT and a null
        // code all give 2.
        assertEquals(1, query("SUCCESS").getResult());
        assertEquals(0, query("FAIL").getResult());
        assertEquals(4, query("INPROCESS").getResult());
        assertEquals(2, query("UNKNOWN").getResult());
        assertEquals(2, query("TIMEOUT").getResult());
        assertEquals(2, query(null).getResult());

        // Only channel 102 discounts; a bill whose amount does not parse is skipped with its name.
        CashierDiscountInfo discount = query("SUCCESS", bill("00", "10.00", "余额"), bill("102", "1.50", "红包"),
            bill("102", "x", "坏券"), bill("102", "0.50", "")).getDiscountInfo();
        // Only the two 102-channel bills that parse count: 1.50 + 0.50 = 2.00. The blank-named
        // bill adds its amount but no name, so only the first bill's name appears.
        assertEquals("2.00", discount.getDiscountAmount());
        assertEquals("红包", discount.getDiscountNames());
        // A zero amount with a non-blank name still produces discount info, formatted as "0.00".
        assertEquals("0.00", query("SUCCESS", bill("102", "0", "积分")).getDiscountInfo().getDiscountAmount());
        // 0.10 + 0.20 comes out as exactly "0.30" in the two-decimal result.
        assertEquals("0.30", query("SUCCESS", bill("102", "0.10", "A"), bill("102", "0.20", "B")).getDiscountInfo()
            .getDiscountAmount());
        // A zero amount with a blank name produces no discount info, and neither does a reply
        // without bills.
        assertNull(query("SUCCESS", bill("00", "10.00", "余额"), bill("102", "0.00", " ")).getDiscountInfo());
        assertNull(query("SUCCESS").getDiscountInfo());
    }
}
