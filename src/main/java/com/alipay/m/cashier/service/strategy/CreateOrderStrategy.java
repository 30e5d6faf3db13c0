/*
 * Builds a create-and-pay gateway request from the logged-in operator, the preorder response and
 * the payer's OTP code, sends it through GatewayClient.createAndPay, and maps the reply into a
 * CashierOrderAndPayResponse. execute ties the steps together in that order: buildRequest, the
 * gateway call, then convertResult with toResultCode.
 */
package com.alipay.m.cashier.service.strategy;

import com.alipay.bizfundprod.common.service.facade.model.PaymentCardDTO;
import com.alipay.bizfundprod.common.service.facade.model.RelatedPartyDTO;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.CreateOrderRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.OrderPaymentResponse;
import com.alipay.m.cashier.biz.gateway.GatewayClient;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;

/**
 * 创建并支付订单的策略
 */
public class CreateOrderStrategy extends PaymentStrategy {

	private static final String TAG_ID_TYPE_USER_ID="USER_ID";

	public CreateOrderStrategy(CashierPreorderResponse response, OtpData otpData) {
		super(response, otpData);
	}

	/**
	 * 构建请求对象
	 */
	@Override
	protected Object buildRequest() {
		LoginExtService loginExtService = AlipayMerchantApplication.getInstance()
				.getMicroApplicationContext().getExtServiceByInterface(LoginExtService.class.getName());
		// The current operator's user id is used both as principal and as payee identity.
		LoginOperatorInfo currentOperator = loginExtService.getCurrentOperator();
		
		CreateOrderRequest createOrderRequest = new CreateOrderRequest();
		createOrderRequest.principalId = currentOperator.getUserId();
		createOrderRequest.principalIdType = "USER_ID";
		createOrderRequest.outBizNo = response.outTradeNo;
		createOrderRequest.bizTransCode = "007220";
		createOrderRequest.originalFrom = "22001";
		createOrderRequest.accessChannel = "merchantapp";
		
		RelatedPartyDTO payerParty = new RelatedPartyDTO();
		// The payer is identified only by the OTP data string, typed as WAVE_CODE; no payer card
		// is sent.
		payerParty.identity = otpData.getData();
		payerParty.identityType = "WAVE_CODE";
		
		RelatedPartyDTO payeeParty = new RelatedPartyDTO();
		payeeParty.identity = currentOperator.getUserId();
		payeeParty.identityType = TAG_ID_TYPE_USER_ID;
		PaymentCardDTO payeeCard = new PaymentCardDTO();
		// The card number is the payee user id with the literal 0156 appended, for example user id
		// 2088 gives 20880156; the same literal is sent as the currency.
		payeeCard.cardNo = payeeParty.identity+"0156";
		payeeCard.cardId = payeeParty.identity;
		payeeCard.cardIdType = "ALIPAY_USER_ID";
		payeeCard.cardIssuer = "ALIPAY";
		
		createOrderRequest.payerParty = payerParty;
		createOrderRequest.payerCard = null;
		createOrderRequest.payeeParty = payeeParty;
		createOrderRequest.payeeCard = payeeCard;
		createOrderRequest.currency = "0156";
		createOrderRequest.amount = response.amount;
		createOrderRequest.remark = response.memo;
		
		return createOrderRequest;
	}

	/**
	 * OrderPaymentResponse的状态转换为结果码
	 */
	private int toResultCode(OrderPaymentResponse response) {
		// The error code is checked first and wins over any status: EXCEED_LIMIT_DM_AMOUNT, in any
		// letter case, maps to 6 even if status is SUCCESS.
		if(StringUtil.equalsIgnoreCase(response.errorCode,"EXCEED_LIMIT_DM_AMOUNT")){
			return 6;
		}
		// DEALING or INIT map to 4, SUCCESS to 1, DISUSE or FAIL to 0; a null status or any other
		// value falls through to 2.
		if (response.status != null) {
			if ("DEALING".equals(response.status) || "INIT".equals(response.status)) {
				return 4;
			} else if ("DISUSE".equals(response.status)) {
				return 0;
			} else if ("SUCCESS".equals(response.status)) {
				return 1;
			} else if ("FAIL".equals(response.status)) {
				return 0;
			}
		}
		return 2;
	}
	
	@Override
	protected CashierOrderAndPayResponse convertResult(Object response) {
		OrderPaymentResponse payResponse = (OrderPaymentResponse) response;
		CashierOrderAndPayResponse cashierResponse = new CashierOrderAndPayResponse();

		cashierResponse.result = toResultCode(payResponse);
		cashierResponse.errorCode = payResponse.errorCode;
		cashierResponse.errorMsg = payResponse.errorMessage;
		if(payResponse.payerParty != null){
		    // payerName stays unset when the reply has no payer party.
		    cashierResponse.payerName = payResponse.payerParty.properties.get("name");
		}
		// this.response is the preorder response held by the base class, not the gateway reply, so
		// amount and type echo the request while tradeNo comes from the fund order id; outTradeNo
		// is not filled here.
		cashierResponse.payAmount = this.response.amount;
		cashierResponse.tradeNo = payResponse.fundOrderId;
		cashierResponse.type = this.response.type;
		return cashierResponse;
	}

	@Override
	public CashierOrderAndPayResponse execute() {
		CreateOrderRequest requestObject = (CreateOrderRequest) buildRequest();
		OrderPaymentResponse response = GatewayClient.getInstance().createAndPay(requestObject);
		return convertResult(response);
	}
}
