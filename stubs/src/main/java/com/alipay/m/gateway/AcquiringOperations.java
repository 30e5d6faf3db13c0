package com.alipay.m.gateway;

import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentResultObject;
import com.alipay.m.cashier.rpc.model.CreateOrderResultObject;
import com.alipay.m.cashier.rpc.model.LimitModel;
import com.alipay.m.cashier.rpc.model.LimitQueryResp;
import com.alipay.m.cashier.rpc.model.QueryOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.QueryUpgradeLimitModelResp;
import com.alipay.m.cashier.rpc.model.RefundOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.RefundOrderResultObject;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;
import com.alipay.m.cashier.rpc.model.TradeFundBill;
import com.alipay.m.gateway.PaymentGateway.Buyer;
import com.alipay.m.gateway.PaymentGateway.Order;

import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.alipay.m.gateway.PaymentGateway.amount;
import static com.alipay.m.gateway.PaymentGateway.money;

/**
 * Stand-in for the payment gateway's acquiring operations (pre-create, create-and-pay, query, refund)
 * and the merchant's payment-limit queries, computed from PaymentGateway's state.
 */
class AcquiringOperations {
    private final PaymentGateway gateway;

    AcquiringOperations(PaymentGateway gateway) {
        this.gateway = gateway;
    }

    /** A waiting order the buyer pays by scanning its QR code. */
    CreateOrderResultObject precreate(CreateAndPaymentOrderMobileRequest req) {
        CreateOrderResultObject res = new CreateOrderResultObject();
        res.setOutTradeNo(req.getOutTradeNo());
        String error = checkNewOrder(req);
        if (error != null) {
            return fail(res, error);
        }
        Order o = newOrder(req);
        res.setResultCode("SUCCESS");
        res.setDisplayMessage("下单成功");
        res.setTradeNo(o.tradeNo);
        res.setQrCode(o.qrCode);
        res.setPicUrl("qrcode/" + o.tradeNo + ".png");
        res.setSmallPicUrl("qrcode/" + o.tradeNo + "_s.png");
        res.setBigPicUrl("qrcode/" + o.tradeNo + "_b.png");
        res.setVoucherType("QRCODE");
        return res;
    }

    /** Pays the order of outTradeNo (made now if new) with the buyer whose pay code is dynamicId. */
    CreateAndPaymentResultObject createAndPay(CreateAndPaymentOrderMobileRequest req) {
        CreateAndPaymentResultObject res = new CreateAndPaymentResultObject();
        res.setOutTradeNo(req.getOutTradeNo());
        Order o = gateway.find(req.getOutTradeNo());
        if (o == null) {
            String error = checkNewOrder(req);
            if (error != null) {
                return fail(res, error);
            }
            o = newOrder(req);
        }
        res.setTradeNo(o.tradeNo);
        res.setPayAmount(money(o.amount));
        Buyer b = gateway.byPayCode(req.getDynamicId());
        String error = b == null ? "PAYER_NOT_EXIST" : gateway.payable(o, b);
        if (error != null) {
            return fail(res, error);
        }
        res.setBuyerUserId(b.userId);
        res.setBuyerLogonId(b.logonId);
        res.setBuyerName(b.name);
        if (o.amount.compareTo(b.passwordFreeLimit) > 0 && gateway.covers(o, b)) {
            o.buyer = b;
            o.pending = true;
            res.setResultCode("INPROCESS");
            res.setDisplayMessage("等待买家确认付款");
            return res;
        }
        error = gateway.pay(o, b);
        if (error != null) {
            return fail(res, error);
        }
        res.setResultCode("SUCCESS");
        res.setDisplayMessage("支付成功");
        return res;
    }

    SimpleQueryOrderResultObject query(QueryOrderMobileRequest req) {
        SimpleQueryOrderResultObject res = new SimpleQueryOrderResultObject();
        res.setOutTradeNo(req.getOutTradeNo());
        res.setTradeNo(req.getTradeNo());
        Order o = gateway.find(req.getTradeNo() != null ? req.getTradeNo() : req.getOutTradeNo());
        if (o == null) {
            return fail(res, "TRADE_NOT_EXIST");
        }
        res.setOutTradeNo(o.outTradeNo);
        res.setTradeNo(o.tradeNo);
        res.setPartner(o.partnerId);
        res.setTotalFee(money(o.amount));
        if (o.buyer != null) {
            res.setBuyerUserId(o.buyer.userId);
            res.setBuyerLogonId(o.buyer.logonId);
            res.setBuyerName(o.buyer.name);
        }
        if (PaymentGateway.CLOSED.equals(o.state)) {
            res.setTradeStatus("TRADE_CLOSED");
            return fail(res, o.closeCode);
        }
        if (PaymentGateway.WAITING.equals(o.state)) {
            res.setTradeStatus("WAIT_BUYER_PAY");
            res.setResultCode("INPROCESS");
            res.setDisplayMessage(o.pending ? "等待买家确认付款" : "等待买家付款");
            return res;
        }
        res.setTradeStatus("TRADE_SUCCESS");
        res.setResultCode("SUCCESS");
        res.setDisplayMessage("支付成功");
        List<TradeFundBill> bills = new ArrayList<>();
        addBill(bills, "00", o.amount.subtract(o.couponPaid), "余额");
        addBill(bills, "102", o.couponPaid, o.buyer.couponName);
        res.setFundBillList(bills);
        return res;
    }

    /** Gives back part or all of a paid order when the RSA-encrypted password is the refund password. */
    RefundOrderResultObject refund(RefundOrderMobileRequest req) {
        RefundOrderResultObject res = new RefundOrderResultObject();
        res.setOutTradeNo(req.getOutTradeNo());
        res.setTradeNo(req.getTradeNo());
        res.setFundChange("N");
        Order o = gateway.find(req.getTradeNo() != null ? req.getTradeNo() : req.getOutTradeNo());
        if (o == null) {
            return fail(res, "TRADE_NOT_EXIST");
        }
        res.setOutTradeNo(o.outTradeNo);
        res.setTradeNo(o.tradeNo);
        if (o.buyer != null) {
            res.setBuyerUserId(o.buyer.userId);
            res.setBuyerLogonId(o.buyer.logonId);
        }
        BigDecimal amount = amount(req.getAmount());
        String error = !gateway.isRefundPassword(req.getPassword()) ? "REFUND_PASSWORD_ERROR"
            : !PaymentGateway.PAID.equals(o.state) ? "TRADE_NOT_PAID"
            : amount == null ? "INVALID_PARAMETER"
            : amount.compareTo(o.amount.subtract(o.refunded)) > 0 ? "REFUND_AMOUNT_EXCEED" : null;
        if (error != null) {
            return fail(res, error);
        }
        gateway.refund(o, amount);
        res.setResultCode("SUCCESS");
        res.setFundChange("Y");
        res.setDisplayMessage("退款成功");
        return res;
    }

    LimitQueryResp paymentLimit() {
        LimitQueryResp resp = new LimitQueryResp();
        BigDecimal paid = gateway.monthPaid();
        resp.setLimitAmount(money(gateway.monthlyLimit));
        resp.setConsumeAmount(money(paid));
        resp.setRemainAmount(money(gateway.monthRemain()));
        resp.setUpgrade(paid.compareTo(gateway.monthlyLimit.multiply(new BigDecimal("0.8"))) >= 0);
        return resp;
    }

    /** The upgrade levels above the current monthly limit. */
    QueryUpgradeLimitModelResp upgradeModels() {
        List<LimitModel> models = new ArrayList<>();
        for (BigDecimal level : gateway.upgradeLevels) {
            if (level.compareTo(gateway.monthlyLimit) > 0) {
                LimitModel m = new LimitModel();
                m.setLevelKey("LEVEL_" + level.toBigInteger());
                m.setMonthlyLimit(money(level));
                m.setMonthlyLimitDesc("Monthly limit " + money(level));
                m.setMonthlyLimitDescZh("每月收款上限" + money(level) + "元");
                models.add(m);
            }
        }
        QueryUpgradeLimitModelResp resp = new QueryUpgradeLimitModelResp();
        resp.setModels(models);
        return resp;
    }

    private String checkNewOrder(CreateAndPaymentOrderMobileRequest req) {
        BigDecimal fee = amount(req.getTotalFee());
        if (fee == null || StringUtils.isBlank(req.getOutTradeNo())) {
            return "INVALID_PARAMETER";
        }
        if (gateway.find(req.getOutTradeNo()) != null) {
            return "CONTEXT_INCONSISTENT";
        }
        if (fee.compareTo(gateway.perReceiptLimit) > 0) {
            return "BEYOND_PER_RECEIPT_RESTRICTION";
        }
        return fee.compareTo(gateway.monthRemain()) > 0 ? "TOTAL_FEE_EXCEED" : null;
    }

    private Order newOrder(CreateAndPaymentOrderMobileRequest req) {
        Order o = gateway.newOrder(req.getOutTradeNo(), amount(req.getTotalFee()), false);
        o.partnerId = req.getPartnerId();
        return o;
    }

    private static void addBill(List<TradeFundBill> bills, String channel, BigDecimal amount, String name) {
        if (amount.signum() > 0) {
            TradeFundBill bill = new TradeFundBill();
            bill.setFundChannel(channel);
            bill.setAmount(money(amount));
            bill.setFundName(name);
            bills.add(bill);
        }
    }

    private <T extends BaseResultObject> T fail(T res, String code) {
        String message = gateway.message(code);
        res.setResultCode("FAIL");
        res.setDetailErrorCode(code);
        res.setDetailErrorDesc(message);
        res.setDisplayMessage(message);
        return res;
    }
}
