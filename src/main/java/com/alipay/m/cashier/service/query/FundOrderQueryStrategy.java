/*
 * Queries a fund order by the preorder's outTradeNo through GatewayClient.querySimple and turns
 * the reply into a CashierOrderAndPayResponse. execute calls buildRequest, sends the request, then
 * hands the raw reply to toResponse, where mapStatus folds the order status into a numeric result.
 * buildRequest reads the current operator from the login service, and the withdrawArrivalTimeEnd
 * term it asks for is the one toResponse reads back from orderTerms.
 */
package com.alipay.m.cashier.service.query;

import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req.SimpleFundOrderQueryRequest;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res.SimpleFundOrderQueryResponse;
import com.alipay.m.cashier.biz.gateway.GatewayClient;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;

import java.util.ArrayList;
import java.util.List;

public class FundOrderQueryStrategy  extends QueryStrategy {
    public FundOrderQueryStrategy(CashierPreorderResponse response) {
        super(response);
    }


    /**
     * Maps the reply to a result code: success with no order gives 3; DEALING or INIT gives 4;
     * SUCCESS gives 1; DISUSE or FAIL gives 0; UNKNOW, any other status, or a failed reply with no
     * order gives 2. For example, success=false with fundOrder null passes neither of the first
     * two tests and returns 2.
     */
    private int mapStatus(SimpleFundOrderQueryResponse queryResponse) {
        if(queryResponse.success && queryResponse.fundOrder == null) {
            return 3;
        } else if(queryResponse.fundOrder != null && !"UNKNOW".equals(queryResponse.fundOrder.status)) {
            if("DEALING".equals(queryResponse.fundOrder.status)) {
                return 4;
            } else if("INIT".equals(queryResponse.fundOrder.status)) {
                return 4;
            } else if("DISUSE".equals(queryResponse.fundOrder.status)) {
                return 0;
            } else if("SUCCESS".equals(queryResponse.fundOrder.status)) {
                return 1;
            } else {
                return "FAIL".equals(queryResponse.fundOrder.status)?0:2;
            }
        } else {
            return 2;
        }
    }

    @Override
    protected CashierOrderAndPayResponse toResponse(Object o) {
        SimpleFundOrderQueryResponse res = (SimpleFundOrderQueryResponse)o;
        CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
        response.result = mapStatus(res);
        response.errorCode = res.errorCode;
        response.errorMsg = res.errorMessage;
        // Order fields are copied only when an order came back; otherwise only result, the error
        // fields and type are set.
        if (null!=res.fundOrder){
            response.payerName = res.fundOrder.payerName;
            response.payAmount = res.fundOrder.amount;
            response.realAmount = res.fundOrder.realAmount;
            response.tradeNo = res.fundOrder.fundOrderId;
            if (null!=res.fundOrder.orderTerms){
                // Read by the same key that buildRequest puts in orderTermList.
                response.withdrawArrivalTimeEnd = res.fundOrder.orderTerms.get("withdrawArrivalTimeEnd");
            }
        }
        response.type = preorderResponse.type;
        return response;

    }

    @Override
    protected Object buildRequest() {

        // The principal is the logged-in operator's user id, looked up from the micro application
        // context each time a request is built.
        LoginExtService loginExt = AlipayMerchantApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(LoginExtService.class.getName());
        LoginOperatorInfo opinfo = loginExt.getCurrentOperator();

        SimpleFundOrderQueryRequest request = new SimpleFundOrderQueryRequest();

        List<String> terms = new ArrayList<String>();
        request.principalId = opinfo.getUserId();
        request.principalIdType = "USER_ID";
        request.bizTransCode = "007220";
        request.originalFrom = "22001";
        request.accessChannel = "merchantapp";
        request.outBizNo = preorderResponse.outTradeNo;
        terms.add("withdrawArrivalTimeEnd");
        request.orderTermList = terms;

        return request;

    }

    @Override
    public CashierOrderAndPayResponse execute() {
        SimpleFundOrderQueryRequest req = (SimpleFundOrderQueryRequest) buildRequest();
        return toResponse(GatewayClient.getInstance().querySimple(req));
    }
}
