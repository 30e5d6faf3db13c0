package com.alipay.m.gateway;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.SimpleFundOrderQueryRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.QueryOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.RefundOrderMobileRequest;
import com.alipay.mobile.common.rpc.RpcException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Stand-in for the merchant platform's payment gateway (the server every payment RPC reaches): the
 * merchant's settings, the buyers and the orders live in memory and every answer is computed from
 * them. The platform side (tests, the start example) changes the settings, registers buyers and plays
 * the buyer's phone.
 */
public class PaymentGateway {
    static final String WAITING = "WAITING", PAID = "PAID", CLOSED = "CLOSED";

    /** A registered buyer. */
    static final class Buyer {
        String userId, logonId, name, payCode, couponName;
        BigDecimal balance, passwordFreeLimit, coupon = BigDecimal.ZERO;
    }

    /** An acquiring trade or a fund order; tradeNo is also the fund order id. */
    static final class Order {
        String tradeNo, outTradeNo, qrCode, partnerId, closeCode;
        String state = WAITING;
        BigDecimal amount, couponPaid = BigDecimal.ZERO, refunded = BigDecimal.ZERO;
        boolean fund, pending;
        Buyer buyer;
        Date paidAt;
        Map<String, String> terms;
    }

    final List<Order> orders = new ArrayList<>();
    final Map<String, Buyer> buyers = new HashMap<>();
    BigDecimal perReceiptLimit = new BigDecimal("5000.00");
    BigDecimal monthlyLimit = new BigDecimal("50000.00");
    List<BigDecimal> upgradeLevels = Arrays.asList(new BigDecimal("100000"), new BigDecimal("500000"));
    private BigDecimal monthPaid = BigDecimal.ZERO;
    private YearMonth month = YearMonth.now();
    private String refundPassword = "123456";
    private long sequence;
    private final KeyPair keyPair;
    private final AcquiringOperations acquiring = new AcquiringOperations(this);
    private final FundOrderOperations fundOrders = new FundOrderOperations(this);

    public PaymentGateway() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers one RPC by its operation type; the request is the RPC method's argument. */
    public synchronized Object call(String operationType, Object request) {
        switch (operationType) {
            case "alipay.acquire.order.precreate":
                return acquiring.precreate((CreateAndPaymentOrderMobileRequest) request);
            case "alipay.acquire.order.createandpayment":
                return acquiring.createAndPay((CreateAndPaymentOrderMobileRequest) request);
            case "alipay.acquire.order.query":
                return acquiring.query((QueryOrderMobileRequest) request);
            case "alipay.acquire.order.refund":
                return acquiring.refund((RefundOrderMobileRequest) request);
            case "alipay.mapp.queryPaymentLimit":
                return acquiring.paymentLimit();
            case "alipay.mapp.queryUpgradeLimitModel":
                return acquiring.upgradeModels();
            case "alipay.fund.order.preCreate":
                return fundOrders.preCreate((CreateOrderRequest) request);
            case "alipay.fund.order.createAndPay":
                return fundOrders.createAndPay((CreateOrderRequest) request);
            case "alipay.fund.order.querySimpleFundOrder":
                return fundOrders.query((SimpleFundOrderQueryRequest) request);
            default:
                throw new RpcException(1001, "operation not served: " + operationType);
        }
    }

    /** The key RsaExtService encrypts the refund password with. */
    public PublicKey getPublicKey() {
        return keyPair.getPublic();
    }

    // ---- platform side: merchant settings ----

    public synchronized void setPerReceiptLimit(BigDecimal limit) {
        perReceiptLimit = limit;
    }

    public synchronized void setMonthlyLimit(BigDecimal limit) {
        monthlyLimit = limit;
    }

    /** Sets what the merchant has been paid this month. */
    public synchronized void setMonthPaid(BigDecimal paid) {
        monthPaid();
        monthPaid = paid;
    }

    public synchronized BigDecimal getMonthPaid() {
        return monthPaid();
    }

    /** The monthly limits the merchant could upgrade to. */
    public synchronized void setUpgradeLevels(BigDecimal... levels) {
        upgradeLevels = Arrays.asList(levels);
    }

    public synchronized void setRefundPassword(String password) {
        refundPassword = password;
    }

    // ---- platform side: buyers and orders ----

    /** Registers (or replaces) a buyer; payCode is what the buyer's bar code or sound wave carries. */
    public synchronized void registerBuyer(String userId, String logonId, String name, BigDecimal balance,
                                           String payCode, BigDecimal passwordFreeLimit) {
        Buyer b = new Buyer();
        b.userId = userId;
        b.logonId = logonId;
        b.name = name;
        b.balance = balance;
        b.payCode = payCode;
        b.passwordFreeLimit = passwordFreeLimit;
        buyers.put(userId, b);
    }

    /** Gives a registered buyer a coupon that pays part of the next acquiring payments. */
    public synchronized void setCoupon(String userId, BigDecimal amount, String name) {
        buyers.get(userId).coupon = amount;
        buyers.get(userId).couponName = name;
    }

    public synchronized BigDecimal getBalance(String userId) {
        return buyers.get(userId).balance;
    }

    /** The QR code of the order with this trade number or outTradeNo, or null. */
    public synchronized String getQrCode(String tradeNo) {
        Order o = find(tradeNo);
        return o == null ? null : o.qrCode;
    }

    /** WAITING, PAID or CLOSED for the order with this trade number or outTradeNo, or null. */
    public synchronized String getOrderStatus(String tradeNo) {
        Order o = find(tradeNo);
        return o == null ? null : o.state;
    }

    // ---- buyer side ----

    /**
     * The buyer scans an order's QR code and becomes its buyer; false if the code or the buyer is
     * unknown or the order is paid, closed or another buyer's.
     */
    public synchronized boolean scanQrCode(String qrCode, String buyerUserId) {
        Order o = find(qrCode);
        Buyer b = buyers.get(buyerUserId);
        if (o == null || b == null || payable(o, b) != null) {
            return false;
        }
        o.buyer = b;
        return true;
    }

    /** The buyer confirms paying the order of this QR code; a payment that fails closes the order. */
    public synchronized boolean confirmPayment(String qrCode, String buyerUserId) {
        return scanQrCode(qrCode, buyerUserId) && pay(find(qrCode), buyers.get(buyerUserId)) == null;
    }

    /**
     * The buyer confirms their code payment pending above the password-free limit; false if there is
     * none or it fails (which closes the order).
     */
    public synchronized boolean confirmCodePayment(String buyerUserId) {
        for (Order o : orders) {
            if (o.pending && WAITING.equals(o.state) && o.buyer.userId.equals(buyerUserId)) {
                return pay(o, o.buyer) == null;
            }
        }
        return false;
    }

    // ---- shared by the operations ----

    /** The order whose trade number, outTradeNo or QR code this is. */
    Order find(String no) {
        for (Order o : orders) {
            if (no != null && (no.equals(o.tradeNo) || no.equals(o.outTradeNo) || no.equals(o.qrCode))) {
                return o;
            }
        }
        return null;
    }

    Order newOrder(String outTradeNo, BigDecimal amount, boolean fund) {
        Order o = new Order();
        o.tradeNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%010d", ++sequence);
        o.qrCode = "QR" + o.tradeNo;
        o.outTradeNo = outTradeNo;
        o.amount = amount;
        o.fund = fund;
        orders.add(o);
        return o;
    }

    Buyer byPayCode(String payCode) {
        for (Buyer b : buyers.values()) {
            if (b.payCode != null && b.payCode.equals(payCode)) {
                return b;
            }
        }
        return null;
    }

    /** Why the buyer cannot pay the order, or null. */
    String payable(Order o, Buyer b) {
        if (PAID.equals(o.state)) {
            return "TRADE_HAS_SUCCESS";
        }
        if (CLOSED.equals(o.state)) {
            return "TRADE_HAS_CLOSE";
        }
        return o.buyer != null && o.buyer != b ? "TRADE_BUYER_NOT_MATCH" : null;
    }

    /** Whether balance (plus coupon for acquiring trades) covers the order. */
    boolean covers(Order o, Buyer b) {
        return b.balance.add(o.fund ? BigDecimal.ZERO : b.coupon).compareTo(o.amount) >= 0;
    }

    /** Pays the order (coupon first, then balance); on failure closes it and returns the error code. */
    String pay(Order o, Buyer b) {
        String error = !covers(o, b) ? "BUYER_BALANCE_NOT_ENOUGH"
            : !o.fund && o.amount.compareTo(monthRemain()) > 0 ? "TOTAL_FEE_EXCEED" : null;
        o.buyer = b;
        o.pending = false;
        if (error != null) {
            o.state = CLOSED;
            o.closeCode = error;
            return error;
        }
        o.couponPaid = o.fund ? BigDecimal.ZERO : b.coupon.min(o.amount);
        b.coupon = b.coupon.subtract(o.couponPaid);
        b.balance = b.balance.subtract(o.amount.subtract(o.couponPaid));
        if (!o.fund) {
            monthPaid = monthPaid.add(o.amount);
        }
        o.state = PAID;
        o.paidAt = new Date();
        return null;
    }

    /** Gives the amount back to the buyer: the balance part first, then the coupon part. */
    void refund(Order o, BigDecimal amount) {
        BigDecimal cash = o.amount.subtract(o.couponPaid);
        BigDecimal toBalance = amount.min(cash.subtract(o.refunded.min(cash)));
        o.buyer.balance = o.buyer.balance.add(toBalance);
        o.buyer.coupon = o.buyer.coupon.add(amount.subtract(toBalance));
        o.refunded = o.refunded.add(amount);
    }

    boolean isRefundPassword(String encrypted) {
        if (encrypted == null) {
            return false;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encrypted));
            return refundPassword.equals(new String(plain, StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** This month's paid total; it starts again from zero in a new month. */
    BigDecimal monthPaid() {
        if (!YearMonth.now().equals(month)) {
            month = YearMonth.now();
            monthPaid = BigDecimal.ZERO;
        }
        return monthPaid;
    }

    BigDecimal monthRemain() {
        return monthlyLimit.subtract(monthPaid()).max(BigDecimal.ZERO);
    }

    /** A positive amount with at most two decimals, or null. */
    static BigDecimal amount(String text) {
        return text != null && text.matches("\\d+(\\.\\d{1,2})?") && new BigDecimal(text).signum() > 0
            ? new BigDecimal(text) : null;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The display message of an error code. */
    String message(String code) {
        switch (code) {
            case "INVALID_PARAMETER": return "金额或订单号不正确";
            case "ILLEGAL_AMOUNT": return "金额不正确";
            case "CONTEXT_INCONSISTENT": return "商户订单号重复";
            case "BEYOND_PER_RECEIPT_RESTRICTION":
                return "超过单笔收款上限" + money(perReceiptLimit) + "元";
            case "TOTAL_FEE_EXCEED": return "超过本月剩余收款额度" + money(monthRemain()) + "元";
            case "PAYER_NOT_EXIST": return "付款码无效";
            case "TRADE_BUYER_NOT_MATCH": return "该订单已有其他买家";
            case "EXCEED_LIMIT_DM_AMOUNT": return "超过买家免密支付额度";
            case "BUYER_BALANCE_NOT_ENOUGH": return "买家余额不足";
            case "TRADE_HAS_SUCCESS": return "订单已支付";
            case "TRADE_HAS_CLOSE": return "订单已关闭";
            case "TRADE_NOT_EXIST": return "订单不存在";
            case "REFUND_PASSWORD_ERROR": return "退款密码错误";
            case "TRADE_NOT_PAID": return "订单未支付，不能退款";
            default: return "退款金额超过可退金额"; // REFUND_AMOUNT_EXCEED
        }
    }
}
