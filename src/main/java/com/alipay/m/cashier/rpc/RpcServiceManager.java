/*
 * Sends one order request to the matching RpcCashierService call, chosen by its operation-type
 * string. For some outcomes it then makes follow-up LimitQueryService or query calls and copies
 * their results onto the returned object. A fresh proxy is fetched through RpcProxyUtil for each
 * call, and no state is kept between calls. Exceptions from follow-up calls are caught and
 * dropped, so the primary result is still returned with the extra fields left as they were.
 */
package com.alipay.m.cashier.rpc;

import com.alipay.m.cashier.rpc.model.BaseMobileRequest;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentResultObject;
import com.alipay.m.cashier.rpc.model.CreateOrderResultObject;
import com.alipay.m.cashier.rpc.model.LimitQueryReq;
import com.alipay.m.cashier.rpc.model.LimitQueryResp;
import com.alipay.m.cashier.rpc.model.QueryOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.QueryUpgradeLimitModelReq;
import com.alipay.m.cashier.rpc.model.QueryUpgradeLimitModelResp;
import com.alipay.m.cashier.rpc.model.RefundOrderMobileRequest;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;
import com.alipay.m.cashier.util.RpcProxyUtil;
import com.alipay.mobile.common.logging.LogCatLog;

public class RpcServiceManager {

    public static final String TAG = "RpcServiceManager";
    
    /**
     * pOperationType must be non-null and one of the four literals below; any other value throws
     * IllegalArgumentException rather than returning null. The request must be the subtype that
     * the chosen method casts to, or a ClassCastException follows.
     */
    public BaseResultObject execute(BaseMobileRequest pRequest, String pOperationType){
        BaseResultObject lRet = null;
        // The proxy is fetched before the operation check, so an unknown type still requests a
        // proxy before throwing.
        RpcCashierService lRpcService = RpcProxyUtil.getRpcService(RpcCashierService.class);
        // Dispatch is by plain string equality; the literals mirror the @OperationType values in
        // RpcCashierService.
        if (pOperationType.equals("alipay.acquire.order.precreate")) {
            lRet = doPreorder(pRequest, lRpcService);
        } else if (pOperationType.equals("alipay.acquire.order.query")) {
            lRet = doQuery(pRequest, lRpcService);
        } else if (pOperationType.equals("alipay.acquire.order.createandpayment")) {
            lRet = doOrderAndPay(pRequest, lRpcService);
        } else if (pOperationType.equals("alipay.acquire.order.refund")) {
            lRet = doRefund(pRequest, lRpcService);
        } else {
            throw new IllegalArgumentException("没有找到RPC接口，返回null");
        }
        return lRet;
    }

    /**
     * Creates the order without paying. Only when the server rejects it with
     * BEYOND_PER_RECEIPT_RESTRICTION does it ask for upgrade limit levels, to decide whether the
     * client should alert the user.
     */
    private BaseResultObject doPreorder(BaseMobileRequest pRequest, RpcCashierService pRpcService) {
        CreateAndPaymentOrderMobileRequest lRequest = (CreateAndPaymentOrderMobileRequest) pRequest;
        LogCatLog.d(TAG, "req.getTotalFee():" + lRequest.getTotalFee());
        
        CreateOrderResultObject lRet = pRpcService.preCreateOrder(lRequest);
        if("BEYOND_PER_RECEIPT_RESTRICTION".equals(lRet.getDetailErrorCode())){
            LimitQueryService lLimitQueryService = RpcProxyUtil.getRpcService(LimitQueryService.class);
            try {
                // The request fills operator id, customer type and operator type from the
                // logged-in operator inside its own constructor.
                QueryUpgradeLimitModelResp lResp = lLimitQueryService.queryUpgradeLimitModel(new QueryUpgradeLimitModelReq());
                if(lResp!=null){
                    // For example, a response with two models sets needAlert to true, a null or
                    // empty list sets it to false, and a null response leaves it unchanged.
                    lRet.setNeedAlert(lResp.getModels()!=null && lResp.getModels().size()!=0);
                }
            } catch (Exception e) {
            }
        }
        return lRet;
    }

    /**
     * Queries the order and, only when the resultCode is SUCCESS, adds the upgrade flag from a
     * payment-limit query; any other code is returned as the server gave it.
     */
    private BaseResultObject doQuery(BaseMobileRequest pRequest, RpcCashierService pRpcService) {
        SimpleQueryOrderResultObject lRet = pRpcService.queryOrder((QueryOrderMobileRequest)pRequest);
        if(lRet!=null && "SUCCESS".equals(lRet.getResultCode())){
            LimitQueryService lLimitQueryService = RpcProxyUtil.getRpcService(LimitQueryService.class);
            try {
                LimitQueryResp lResp = lLimitQueryService.queryPaymentLimit(new LimitQueryReq());
                if(lResp!=null){
                    lRet.setUpgradeNotify(lResp.isUpgrade());
                }
            } catch (Exception e) {
            }
        }
        return lRet;
    }

    /**
     * After a successful create-and-pay, sends a detail query for the new trade to get its fund
     * bill list, then a payment-limit query for the upgrade flag.
     */
    private BaseResultObject doOrderAndPay(BaseMobileRequest pRequest, RpcCashierService pRpcService) {
        CreateAndPaymentResultObject lRet = pRpcService.createOrderAndPayment((CreateAndPaymentOrderMobileRequest)pRequest);
        if("SUCCESS".equals(lRet.getResultCode())){
            // 额外添加查询详情接口查资金明细：
            RpcCashierService lRpcService = RpcProxyUtil.getRpcService(RpcCashierService.class);
            LimitQueryService lLimitQueryService = RpcProxyUtil.getRpcService(LimitQueryService.class);  
            
            // The detail query takes the caller's operator, merchant order number, partner and
            // parameter maps; the setters store references, so both requests share the same Map
            // instances.
            QueryOrderMobileRequest lReq = new QueryOrderMobileRequest();
            lReq.setOperatorId(pRequest.getOperatorId());
            lReq.setOutTradeNo(pRequest.getOutTradeNo());
            lReq.setChannelParams(pRequest.getChannelParams());
            lReq.setOperatorType(pRequest.getOperatorType());
            lReq.setExtendParams(pRequest.getExtendParams());
            lReq.setPartnerId(pRequest.getPartnerId());
            
            // The trade number comes from the create-and-pay result, because the request type has
            // no tradeNo field.
            lReq.setTradeNo(lRet.getTradeNo());
            // Both follow-ups share one try block: if the detail query throws, the limit query is
            // skipped and both fundBillList and upgradeNotify keep their earlier values.
            try {
                SimpleQueryOrderResultObject lQueryRet =  lRpcService.queryOrder(lReq);
                if(lQueryRet!=null){
                    lRet.setFundBillList(lQueryRet.getFundBillList());
                }
                LimitQueryResp lResp = lLimitQueryService.queryPaymentLimit(new LimitQueryReq());
                if(lResp!=null){
                    lRet.setUpgradeNotify(lResp.isUpgrade());
                }
            } catch (Exception e) {
            }
        }
        return lRet;
    }

    /**
     * Refund results are passed through with no follow-up calls.
     */
    private BaseResultObject doRefund(BaseMobileRequest pRequest, RpcCashierService pRpcService) {
        return pRpcService.refund((RefundOrderMobileRequest)pRequest);
    }
}
