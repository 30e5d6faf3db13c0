/*
 * Builds a create-order request from the signed-in operator and the cashier request, sends it
 * through CreateOrderCallback, and converts the gateway reply for the caller. The operator's user
 * ID serves as payee identity, card ID and principal ID. toPreOrderResponse reads outBizNo and
 * remark from the stored createOrderRequest, so a request must be built before any reply is
 * converted.
 */
package com.alipay.m.cashier.service.payment;

import android.app.Activity;

import com.alipay.bizfundprod.common.service.facade.model.PaymentCardDTO;
import com.alipay.bizfundprod.common.service.facade.model.RelatedPartyDTO;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.PreOrderResponse;
import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.task.AsyncRequestTask;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.utils.UUIDUtil;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;

/**
 * The task of handling order creation and payment flow.
 */
public class CreateOrderPayTask extends CashierPaymentTask {
    /**
     * Set by buildCreateOrderRequest and read back by toPreOrderResponse. It stays null until a
     * request has been built.
     */
    protected CreateOrderRequest createOrderRequest;

    public CreateOrderPayTask(Activity activity, CashierOrderAndPayRequest request,
                              CashierServiceCallback callback) {
        super(activity, request, callback);
    }

    /**
     * Each call replaces createOrderRequest and runs the order-number generator again, so the
     * field only ever holds the latest request built.
     */
    protected CreateOrderRequest buildCreateOrderRequest() {
        // Requires a signed-in operator, because its user ID and sign info are read directly
        // below.
        LoginExtService loginApi = AlipayMerchantApplication.getInstance().getMicroApplicationContext()
            .getExtServiceByInterface(LoginExtService.class.getName());
        LoginOperatorInfo operator = loginApi.getCurrentOperator();

        createOrderRequest = new CreateOrderRequest();
        createOrderRequest.remark = request.getMemo();
        createOrderRequest.amount = request.getAmount();
        createOrderRequest.orderTerms = request.getOrderTerms();

        RelatedPartyDTO partyDTO = new RelatedPartyDTO();
        partyDTO.identity = operator.getUserId();
        partyDTO.identityType = "USER_ID";
        createOrderRequest.payeeParty = partyDTO;

        PaymentCardDTO paymentCard = new PaymentCardDTO();
        // The card number is the user ID with a fixed literal appended; the same literal is set as
        // currency further down.
        paymentCard.cardNo = operator.getUserId() + "0156";
        paymentCard.cardId = operator.getUserId();
        paymentCard.cardIdType = "ALIPAY_USER_ID";
        createOrderRequest.payeeCard = paymentCard;

        // This number is echoed back to the caller as outTradeNo in toPreOrderResponse.
        createOrderRequest.outBizNo = CashierUiUtil.generateOutTradeNo(UUIDUtil.getDateStartedUudiStr());
        // The order expiry is the payment timeout taken from the operator's sign info.
        createOrderRequest.expireTime = operator.getSignInfo().getPaymentTimeout();
        createOrderRequest.currency = "0156";
        createOrderRequest.principalId = operator.getUserId();
        createOrderRequest.principalIdType = "USER_ID";
        createOrderRequest.bizTransCode = "007220";
        createOrderRequest.originalFrom = "22001";
        createOrderRequest.accessChannel = "merchantapp";

        return createOrderRequest;
    }

    /**
     * Logs through super, then sends the request. The reply comes back through
     * CreateOrderCallback.onResult.
     */
    @Override
    public void prepare() {
        super.prepare();
        CreateOrderRequest createRequest = buildCreateOrderRequest();
        AsyncRequestTask<CreateOrderRequest, PreOrderResponse> task =
            new AsyncRequestTask<CreateOrderRequest, PreOrderResponse>(activity,
                new CreateOrderCallback(this));
        task.execute(createRequest);
    }

    @Override
    protected CashierPreorderResponse toPreOrderResponse(Object o) {
        PreOrderResponse response = (PreOrderResponse) o;
        CashierPreorderResponse preorderResponse = new CashierPreorderResponse();
        // The gateway's boolean success becomes 1 or 0 in the caller's result field.
        preorderResponse.result = response.success ? 1 : 0;
        preorderResponse.errorCode = response.errorCode;
        preorderResponse.errorMsg = response.errorMessage;
        preorderResponse.qrCode = response.qrCode;
        preorderResponse.qrUrl = response.picUrl;
        // Amount and type come from the caller's request, not from the gateway reply.
        preorderResponse.amount = request.getAmount();
        preorderResponse.type = request.getType();
        preorderResponse.outTradeNo = createOrderRequest.outBizNo;
        preorderResponse.memo = createOrderRequest.remark;
        return preorderResponse;
    }

    @Override
    protected CashierOrderAndPayResponse toOrderAndPayResponse(Object o) {
        PreOrderResponse response = (PreOrderResponse) o;
        CashierOrderAndPayResponse result = new CashierOrderAndPayResponse();
        result.result = response.success ? 1 : 0;
        result.errorCode = response.errorCode;
        result.errorMsg = response.errorMessage;
        // Marks the result as the answer to the pre-order step.
        result.isPreOrder = 1;
        return result;
    }

    /**
     * Also overwrites the stored createOrderRequest, which the converters read later.
     */
    @Override
    protected Object buildRequest() {
        return buildCreateOrderRequest();
    }
}
