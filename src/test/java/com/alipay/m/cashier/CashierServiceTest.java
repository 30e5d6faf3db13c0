/*
 * Checks the cashier service as another module calls it, together with the rules underneath: URL
 * orders are refused or preordered, paid by a scanned code and polled to a result; refunds check a
 * password; URL query strings are mapped onto request fields; orders are validated; and gateway
 * failures become answers. Each test signs in through the base class and drives screens and
 * TradeService intents by hand. It then reads the in-memory gateway's balances and order statuses
 * to see whether money actually moved.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.SimpleFundOrderQueryRequest;
import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.gateway.GatewayClient;
import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.extservice.CashierService;
import com.alipay.m.cashier.extservice.model.CashierBaseResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierRefundRequest;
import com.alipay.m.cashier.extservice.model.CashierRefundResponse;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.RefundOrderMobileRequest;
import com.alipay.m.cashier.service.payment.ValidatedPaymentTask;
import com.alipay.m.cashier.ui.activity.CashierProcessActivity;
import com.alipay.m.cashier.ui.activity.CashierResultActivity;
import com.alipay.m.cashier.ui.logging.PayController;
import com.alipay.m.cashier.util.CashierRefectUtil;
import com.alipay.m.gateway.PaymentGateway;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.m.scan.huoyan.ui.OcrDecodeFragment;
import com.alipay.mobile.common.rpc.RpcException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** J10 and J12: another module calls CashierService; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CashierServiceTest extends CashierTestBase {
    private static final String BUYER = "2088000000000099";

    /**
     * Looks the service up through the micro-application context, the way a calling module would,
     * instead of constructing it.
     */
    private CashierService service() {
        return context.getExtServiceByInterface(CashierService.class.getName());
    }

    /**
     * Builds an order of the H5 type whose only content is the given URL query string.
     */
    private static CashierOrderAndPayRequest urlOrder(String url) {
        CashierOrderAndPayRequest request = new CashierOrderAndPayRequest();
        request.setType(CashierOrderAndPayRequest.ORDER_H5);
        request.setUrl(url);
        return request;
    }

    /**
     * Reads PayController's private pollingTask by reflection, so the test can synchronize on that
     * very object and hold the poller back.
     */
    private static Object pollerOf(CashierProcessActivity activity) throws Exception {
        Field f = PayController.class.getDeclaredField("pollingTask");
        f.setAccessible(true);
        return f.get(activity.getCashierPayController());
    }

    @Test
    public void urlOrderIsPreorderedPaidByCodeAndPolled() throws Exception {
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        // The buyer has a balance of 100.00 and pay code 281234567890. The last amount, 10.00, is
        // the password-free limit, and the 12.50 order is above it, so paying by code waits for
        // the buyer to confirm.
        gateway.registerBuyer(BUYER, "buyer@example.com", "张三", new BigDecimal("100.00"), "281234567890",
                new BigDecimal("10.00"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // Another merchant's seller id: refused at once, nothing reaches the gateway.
        List<CashierBaseResponse> refused = new ArrayList<>();
        // The seller id differs from the signed-in merchant 2088000000000001 set by signIn. The
        // answer goes to a separate list, so the end of the test can show the refused order never
        // received a second answer.
        service().orderAndPay(caller, urlOrder("seller_id=2088999999999999&out_trade_no=BAD1&total_fee=1.00"),
                refused::add);
        idle();
        assertEquals(1, refused.size());
        assertEquals("ILLEGAL_ARGUMENT", refused.get(0).errorCode);

        List<CashierBaseResponse> answers = new ArrayList<>();
        // Partner and seller both match the signed-in merchant. The body is percent-encoded and
        // _input_charset names the charset to decode it with.
        service().orderAndPay(caller, urlOrder("partner=2088000000000001&seller_id=2088000000000001"
                + "&out_trade_no=URL0001&total_fee=12.50&body=%E5%92%96%E5%95%A1&_input_charset=utf-8"), answers::add);
        // await idles the main looper until the process screen has been started; by then the
        // preorder's answer is in.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The first answer reports the preorder, and the gateway holds the order as WAITING until
        // someone pays it.
        assertEquals(1, answers.get(0).result);
        assertEquals("WAITING", gateway.getOrderStatus("URL0001"));
        // launchStarted asserts that the started activity is the process screen and builds it with
        // that same intent.
        CashierProcessActivity process = launchStarted(CashierProcessActivity.class);
        Object poller = pollerOf(process);
        synchronized (poller) {
            // The poller waits on its own monitor while the test holds it: no query runs meanwhile.
            shadowOf(app).clearStartedServices();
            idle();
            // The displayed amount is the URL's total_fee.
            assertEquals("12.50", ((TextView) process.findViewById(R.id.pay_amount)).getText().toString());

            // The operator scans the buyer's code; above the password-free limit the buyer must confirm.
            process.findViewById(R.id.bar_code_button).performClick();
            idle();
            ((OcrDecodeFragment) process.getSupportFragmentManager().findFragmentByTag("scan"))
                    .onCodeScanned("281234567890");
            // Plays TradeService for the pay request; the gateway reports the buyer as paying, so
            // the message names the payer.
            runTradeService();
            assertTrue(((TextView) process.findViewById(R.id.message)).getText().toString().contains("张三正在付款"));
            // The buyer confirms at the gateway and the payment completes there; the screen only
            // learns of it by polling.
            assertTrue(gateway.confirmCodePayment(BUYER));
        }
        // One polling round.
        long end = System.nanoTime() + 5_000_000_000L;
        while (shadowOf(app).peekNextStartedService() == null && System.nanoTime() < end) {
            Thread.onSpinWait();
        }
        // The lock is taken again so no further query starts while this one is handled; handling
        // it delivers the second answer.
        synchronized (poller) {
            runTradeService();
        }
        assertEquals(2, answers.size());
        CashierOrderAndPayResponse paid = (CashierOrderAndPayResponse) answers.get(1);
        assertEquals(1, paid.result);
        assertEquals(1, paid.type);
        assertEquals("张三", paid.payerName);
        assertEquals("12.50", paid.payAmount);
        // 12.50 left the buyer: 100.00 - 12.50 = 87.50.
        assertEquals(new BigDecimal("87.50"), gateway.getBalance(BUYER));
        // Once paid, the process screen finishes and the result screen is the next started
        // activity.
        assertTrue(process.isFinishing());
        assertEquals(CashierResultActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The refused order still has exactly one answer, and the gateway has no status for BAD1
        // because it never received it.
        assertEquals(1, refused.size());
        assertNull(gateway.getOrderStatus("BAD1"));
    }

    @Test
    public void refundGivesBackWhatWasPaid() throws Exception {
        // Collects each refund request the gateway receives, so the refund reason that was sent
        // can be checked afterwards.
        List<RefundOrderMobileRequest> sent = new ArrayList<>();
        // Swaps a recording gateway into the application. The assignment also updates this class's
        // gateway field, so registerBuyer and the balance checks use the same instance.
        setGateway(gateway = new PaymentGateway() {
            @Override
            public synchronized Object call(String operationType, Object request) {
                if (request instanceof RefundOrderMobileRequest) {
                    sent.add((RefundOrderMobileRequest) request);
                }
                return super.call(operationType, request);
            }
        });
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        gateway.registerBuyer(BUYER, "buyer@example.com", "张三", new BigDecimal("100.00"), "281234567890",
                new BigDecimal("1000.00"));
        CreateAndPaymentOrderMobileRequest sale = new CreateAndPaymentOrderMobileRequest();
        sale.setOutTradeNo("SALE1");
        sale.setTotalFee("30.00");
        sale.setDynamicId("281234567890");
        // Pays 30.00 straight at the gateway, without any screen: 100.00 - 30.00 = 70.00.
        gateway.call("alipay.acquire.order.createandpayment", sale);
        assertEquals(new BigDecimal("70.00"), gateway.getBalance(BUYER));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<CashierBaseResponse> answers = new ArrayList<>();
        CashierRefundRequest request = new CashierRefundRequest();
        request.setTradeNo("SALE1");
        request.setAmount("30.00");
        // A wrong password fails the refund with FAIL and the password message, and the balance
        // stays at 70.00.
        request.setPassword("654321");
        request.setRefundReason("退货");
        service().refund(caller, request, answers::add);
        idle();
        CashierRefundResponse wrong = (CashierRefundResponse) answers.get(0);
        assertEquals(0, wrong.result);
        assertEquals("FAIL", wrong.errorCode);
        assertEquals("退款密码错误", wrong.errorMsg);
        assertEquals(new BigDecimal("70.00"), gateway.getBalance(BUYER));

        // With the right password the 30.00 comes back: 70.00 + 30.00 = 100.00.
        request.setPassword("123456");
        service().refund(caller, request, answers::add);
        idle();
        CashierRefundResponse done = (CashierRefundResponse) answers.get(1);
        assertEquals(1, done.result);
        assertEquals(BUYER, done.getBuyerUserId());
        assertEquals("buyer@example.com", done.getBuyerLogonId());
        assertEquals("Y", done.getFundChange());
        assertEquals(new BigDecimal("100.00"), gateway.getBalance(BUYER));
        // Index 1 is read, so at least two refund requests reached the gateway by this point; the
        // reason arrives unchanged.
        assertEquals("退货", sent.get(1).getRefundReason());
    }

    @Test
    public void urlFieldsAreDecodedAndSetIncludingSuperclassAndPartner() {
        OrderPaymentRequest r = new OrderPaymentRequest();
        // partner and operator_id land in BaseRequest's fields, and no_such_field is ignored
        // without error. The empty subject is replaced, and GBK is used to decode body into the
        // asserted text.
        CashierRefectUtil.setAllField(r, "partner=P1&operator_id=0001&out_trade_no=T1&seller_email=a@b.c"
                + "&total_fee=8.80&body=%D6%D0%CE%C4&subject=&no_such_field=x&_input_charset=GBK");
        assertEquals("P1", r.getPartnerId());
        assertEquals("0001", r.getOperatorId());
        assertEquals("T1", r.getOutTradeNo());
        assertEquals("a@b.c", r.getSellerEmail());
        assertEquals("8.80", r.getTotalFee());
        assertEquals("中文", r.getBody());
        // An empty subject is replaced by this default rather than left empty.
        assertEquals("支付宝商户版交易", r.getSubject());

        OrderPaymentRequest raw = new OrderPaymentRequest();
        // Without _input_charset the value is stored exactly as it appears, still percent-encoded.
        CashierRefectUtil.setAllField(raw, "body=%E5%92%96");
        assertEquals("%E5%92%96", raw.getBody());

        // Each value is decoded after the split: encoded separators stay in their value, a stray '%' is kept.
        OrderPaymentRequest encoded = new OrderPaymentRequest();
        CashierRefectUtil.setAllField(encoded, "body=a%26b%3Dc&subject=100%&total_fee=1.00&_input_charset=UTF-8");
        assertEquals("a&b=c", encoded.getBody());
        assertEquals("100%", encoded.getSubject());
        assertEquals("1.00", encoded.getTotalFee());
    }

    /**
     * Builds an order with only fee, operator id, seller id and seller email set.
     */
    private static OrderPaymentRequest order(String fee, String operatorId, String sellerId, String email) {
        OrderPaymentRequest r = new OrderPaymentRequest();
        r.setTotalFee(fee);
        r.setOperatorId(operatorId);
        r.setSellerId(sellerId);
        r.setSellerEmail(email);
        return r;
    }

    @Test
    public void validUrlOrderNeedsOperatorAmountOwnSellerAndOperator() {
        String me = "2088000000000001";
        // Before anyone signs in, even a well-formed order with the merchant's own seller id is
        // invalid.
        assertFalse(ValidatedPaymentTask.isValidRequest(order("1.00", null, me, null)));
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        assertTrue(ValidatedPaymentTask.isValidRequest(order("1.00", null, me, null)));
        // An operator id matching the signed-in operator 0001, plus a seller email, is enough even
        // when the seller id is empty.
        assertTrue(ValidatedPaymentTask.isValidRequest(order("1.00", "0001", "", "shop@example.com")));
        // A zero amount and a non-numeric amount are both invalid.
        assertFalse(ValidatedPaymentTask.isValidRequest(order("0", null, me, null)));
        assertFalse(ValidatedPaymentTask.isValidRequest(order("abc", null, me, null)));
        // Another operator id, another seller id, or a null seller id with an empty email each
        // make the order invalid.
        assertFalse(ValidatedPaymentTask.isValidRequest(order("1.00", "0002", me, null)));
        assertFalse(ValidatedPaymentTask.isValidRequest(order("1.00", null, "2088000000000002", null)));
        assertFalse(ValidatedPaymentTask.isValidRequest(order("1.00", null, null, "")));
    }

    /**
     * Replaces the application's private paymentGateway by reflection. This class's gateway field
     * is left as it was unless the caller assigns it too.
     */
    private void setGateway(PaymentGateway replacement) throws Exception {
        Field f = AlipayMerchantApplication.class.getDeclaredField("paymentGateway");
        f.setAccessible(true);
        f.set(app, replacement);
    }

    /**
     * Installs a gateway whose every call throws the given exception, to see how each layer turns
     * a failure into an answer.
     */
    private void failGateway(RuntimeException failure) throws Exception {
        setGateway(new PaymentGateway() {
            @Override
            public synchronized Object call(String operationType, Object request) {
                throw failure;
            }
        });
    }

    @Test
    public void gatewayFailuresBecomeAnswers() throws Exception {
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        // Queries a trade number that was never created; the gateway's TRADE_NOT_EXIST becomes a
        // FAIL with its display message.
        QueryRequest query = new QueryRequest();
        query.setOutTradeNo("NONE");
        BaseResponse notFound = PaymentServiceImpl.getInstance().query(query);
        assertEquals(BaseResponse.FAIL, notFound.getResult());
        assertEquals("TRADE_NOT_EXIST", notFound.getDetailErrorCode());
        assertEquals("订单不存在", notFound.getDisplayMessage());

        // The RpcException's code 1002 and message become the detail error code and description,
        // and the result becomes UNKNOW.
        failGateway(new RpcException(1002, "timeout"));
        BaseResponse rpc = PaymentServiceImpl.getInstance().query(query);
        assertEquals(BaseResponse.UNKNOW, rpc.getResult());
        assertEquals("网关调用失败", rpc.getDisplayMessage());
        assertEquals("1002", rpc.getDetailErrorCode());
        assertEquals("timeout", rpc.getDetailErrorDesc());
        // GatewayClient's own calls report the same code and message in their result fields, and
        // success is false.
        assertFalse(GatewayClient.getInstance().preCreate(new CreateOrderRequest()).success);
        assertEquals("1002", GatewayClient.getInstance().createAndPay(new CreateOrderRequest()).errorCode);
        assertEquals("timeout", GatewayClient.getInstance().querySimple(new SimpleFundOrderQueryRequest()).errorMessage);

        // An exception other than RpcException carries no code, so the generic failure text fills
        // the error code as well.
        failGateway(new IllegalStateException("boom"));
        BaseResponse other = PaymentServiceImpl.getInstance().refund(new RefundRequest());
        assertEquals(BaseResponse.UNKNOW, other.getResult());
        assertEquals("网关调用失败", other.getDetailErrorCode());
        assertEquals("网关调用失败", GatewayClient.getInstance().preCreate(new CreateOrderRequest()).errorCode);
    }
}
