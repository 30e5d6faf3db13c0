package com.alipay.m.gateway;

import com.alipay.bizfundprod.common.service.facade.model.RelatedPartyDTO;
import com.alipay.bizfundprod.common.service.facade.res.CashierBaseResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.model.SimpleFundOrderDTO;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.SimpleFundOrderQueryRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.OrderPaymentResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.PreOrderResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.SimpleFundOrderQueryResponse;
import com.alipay.m.gateway.PaymentGateway.Buyer;
import com.alipay.m.gateway.PaymentGateway.Order;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import static com.alipay.m.gateway.PaymentGateway.amount;
import static com.alipay.m.gateway.PaymentGateway.money;

/**
 * Stand-in for the payment gateway's fund-order facade (order type 3): pre-create, create-and-pay and
 * the simple query, computed from PaymentGateway's state. Fund orders take no coupon and no merchant
 * limit.
 */
class FundOrderOperations {
    private final PaymentGateway gateway;

    FundOrderOperations(PaymentGateway gateway) {
        this.gateway = gateway;
    }

    /**
     * A new fund order (INIT) the buyer pays by scanning its QR code; its id goes in extInfos
     * "fundOrderId".
     */
    PreOrderResponse preCreate(CreateOrderRequest req) {
        PreOrderResponse res = new PreOrderResponse();
        if (amount(req.amount) == null) {
            return fail(res, "ILLEGAL_AMOUNT");
        }
        Order o = newOrder(req);
        res.extInfos.put("fundOrderId", o.tradeNo);
        res.preOrderNo = "PRE" + o.tradeNo;
        res.qrCode = o.qrCode;
        res.picUrl = "qrcode/" + o.tradeNo + ".png";
        res.voucherType = "QRCODE";
        return res;
    }

    /**
     * Pays the fund order of outBizNo (made now if new) with the payer whose pay code is
     * payerParty.identity.
     */
    OrderPaymentResponse createAndPay(CreateOrderRequest req) {
        OrderPaymentResponse res = new OrderPaymentResponse();
        res.status = "FAIL";
        Order o = gateway.find(req.outBizNo);
        if (o == null) {
            if (amount(req.amount) == null) {
                return fail(res, "ILLEGAL_AMOUNT");
            }
            o = newOrder(req);
        }
        res.fundOrderId = o.tradeNo;
        Buyer b = gateway.byPayCode(req.payerParty.identity);
        String error = b == null ? "PAYER_NOT_EXIST" : gateway.payable(o, b);
        if (error == null && o.amount.compareTo(b.passwordFreeLimit) > 0) {
            error = "EXCEED_LIMIT_DM_AMOUNT";
        }
        if (error == null) {
            error = gateway.pay(o, b);
        }
        if (error != null) {
            return fail(res, error);
        }
        res.status = "SUCCESS";
        res.gmtPay = o.paidAt;
        res.payerParty = new RelatedPartyDTO();
        res.payerParty.identity = b.userId;
        res.payerParty.identityType = "USER_ID";
        res.payerParty.properties.put("name", b.name);
        return res;
    }

    /** The fund order of outBizNo (or fundOrderId) and the asked terms; none: success, no fundOrder. */
    SimpleFundOrderQueryResponse query(SimpleFundOrderQueryRequest req) {
        SimpleFundOrderQueryResponse res = new SimpleFundOrderQueryResponse();
        Order o = gateway.find(req.fundOrderId != null ? req.fundOrderId : req.outBizNo);
        if (o == null) {
            return res;
        }
        SimpleFundOrderDTO dto = new SimpleFundOrderDTO();
        dto.fundOrderId = o.tradeNo;
        dto.status = PaymentGateway.PAID.equals(o.state) ? "SUCCESS"
            : PaymentGateway.CLOSED.equals(o.state) ? "FAIL" : o.buyer == null ? "INIT" : "DEALING";
        dto.payerName = o.buyer == null ? null : o.buyer.name;
        dto.amount = money(o.amount);
        dto.orderFee = "0.00";
        dto.realAmount = money(o.amount);
        dto.orderTerms = new HashMap<>();
        if (req.orderTermList != null) {
            for (String term : req.orderTermList) {
                if ("withdrawArrivalTimeEnd".equals(term)) {
                    Date base = o.paidAt == null ? new Date() : o.paidAt;
                    dto.orderTerms.put(term, new SimpleDateFormat("yyyy-MM-dd '23:59:59'")
                        .format(new Date(base.getTime() + 24L * 3600 * 1000)));
                } else if (o.terms != null && o.terms.containsKey(term)) {
                    dto.orderTerms.put(term, o.terms.get(term));
                }
            }
        }
        res.fundOrder = dto;
        return res;
    }

    private Order newOrder(CreateOrderRequest req) {
        Order o = gateway.newOrder(req.outBizNo, new BigDecimal(req.amount), true);
        o.partnerId = req.principalId;
        o.terms = req.orderTerms;
        return o;
    }

    private <T extends CashierBaseResponse> T fail(T res, String code) {
        res.success = false;
        res.errorCode = code;
        res.errorMessage = gateway.message(code);
        return res;
    }
}
