/*
 * These tests check result-code mapping by subclassing the two strategies anonymously, which gives
 * access to their reply conversion on hand-built replies. queried and paid each fill one reply,
 * pass it through toResponse or convertResult, and return the int result. A second test checks
 * RequestMapperRegistry's choice of mapper and the fields that mapper fills.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.model.SimpleFundOrderDTO;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.OrderPaymentResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.SimpleFundOrderQueryResponse;
import com.alipay.m.cashier.biz.mapping.RequestMapper;
import com.alipay.m.cashier.biz.mapping.RequestMapperRegistry;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.service.query.FundOrderQueryStrategy;
import com.alipay.m.cashier.service.strategy.CreateOrderStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under J6, J7 and J11: fund-order status mapping and the request mappers' choice. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest extends CashierTestBase {
    /**
     * Only serves as a constructor argument for each strategy; none of its fields are set.
     */
    private final CashierPreorderResponse order = new CashierPreorderResponse();

    @Test
    public void fundOrderStatusesMapToResultCodes() {
        // In a query reply, an unsuccessful reply without a fund order gives 2, and a successful
        // one without a fund order gives 3. When a fund order is present its status decides the
        // code, and statuses outside the listed ones, such as CLOSED, give 2.
        assertEquals(3, queried(true, null));
        assertEquals(2, queried(false, null));
        assertEquals(4, queried(true, "INIT"));
        assertEquals(4, queried(true, "DEALING"));
        assertEquals(1, queried(true, "SUCCESS"));
        assertEquals(0, queried(true, "FAIL"));
        assertEquals(0, queried(true, "DISUSE"));
        assertEquals(2, queried(true, "UNKNOW"));
        assertEquals(2, queried(true, "CLOSED"));

        assertEquals(4, paid("INIT", null));
        assertEquals(4, paid("DEALING", null));
        assertEquals(1, paid("SUCCESS", null));
        assertEquals(0, paid("FAIL", "PAYER_NOT_EXIST"));
        assertEquals(0, paid("DISUSE", null));
        assertEquals(2, paid(null, null));
        assertEquals(2, paid("CLOSED", null));
        // An error code equal to EXCEED_LIMIT_DM_AMOUNT, in any letter case, gives 6 and overrides
        // the status, even SUCCESS.
        assertEquals(6, paid("FAIL", "EXCEED_LIMIT_DM_AMOUNT"));
        assertEquals(6, paid("SUCCESS", "exceed_limit_dm_amount"));
    }

    @Test
    public void orderRequestMapperIsChosenByDynamicId() {
        RequestMapperRegistry registry = new RequestMapperRegistry();
        OrderPaymentRequest request = new OrderPaymentRequest();
        request.setOutTradeNo("OT1");
        request.setDynamicIdType("soundwave");
        // A null or blank dynamic id both select the precreate mapper, which sets QR_CODE as the
        // dynamic id type whatever type the request carried.
        for (String none : new String[] {null, " "}) {
            request.setDynamicId(none);
            RequestMapper<?> precreate = registry.findMapper(request);
            assertEquals("alipay.acquire.order.precreate", precreate.getMethodName());
            CreateAndPaymentOrderMobileRequest rpc = (CreateAndPaymentOrderMobileRequest) precreate.toMobileRequest(request);
            assertEquals("QR_CODE", rpc.getDynamicIdType());
            assertEquals("AC0002000000020003", rpc.getCreateChannel());
        }

        // With a dynamic id present, the create-and-pay mapper is chosen. It copies the id, its
        // type and the out trade number unchanged and uses a different create channel.
        request.setDynamicId("286000000000000001");
        RequestMapper<?> pay = registry.findMapper(request);
        assertEquals("alipay.acquire.order.createandpayment", pay.getMethodName());
        CreateAndPaymentOrderMobileRequest rpc = (CreateAndPaymentOrderMobileRequest) pay.toMobileRequest(request);
        assertEquals("286000000000000001", rpc.getDynamicId());
        assertEquals("soundwave", rpc.getDynamicIdType());
        assertEquals("AC0002000000020001", rpc.getCreateChannel());
        assertEquals("OT1", rpc.getOutTradeNo());

        // Query and refund mappers are chosen by request type alone, so empty instances are
        // enough.
        assertEquals("alipay.acquire.order.query", registry.findMapper(new QueryRequest()).getMethodName());
        assertEquals("alipay.acquire.order.refund", registry.findMapper(new RefundRequest()).getMethodName());
    }

    /** The result code FundOrderQueryStrategy gives a fund-order query reply. */
    private int queried(boolean success, String status) {
        SimpleFundOrderQueryResponse reply = new SimpleFundOrderQueryResponse();
        reply.success = success;
        // A null status leaves the fund order unset, which models a reply that has none.
        if (status != null) {
            reply.fundOrder = new SimpleFundOrderDTO();
            reply.fundOrder.status = status;
        }
        // Calling result() works because the expression's static type is the anonymous subclass.
        // Inside it, the conversion method is reached through inheritance.
        return new FundOrderQueryStrategy(order) {
            int result() {
                return toResponse(reply).result;
            }
        }.result();
    }

    /** The result code CreateOrderStrategy gives a create-and-pay reply. */
    private int paid(String status, String errorCode) {
        OrderPaymentResponse reply = new OrderPaymentResponse();
        reply.status = status;
        reply.errorCode = errorCode;
        // The same pattern as above, with an empty OtpData supplied only to satisfy the
        // constructor.
        return new CreateOrderStrategy(order, new OtpData()) {
            int result() {
                return convertResult(reply).result;
            }
        }.result();
    }
}
