/*
 * Sends every payment operation through one gateway path: stamp the current operator onto the
 * request, pick a mapper from the request, run the RPC that mapper names, then convert the raw
 * result with the converter registered under the same method name. The public methods only cast
 * that result, so each relies on its converter returning the matching response type. RPC failures
 * reach callers as a result with code UNKNOWN, not as exceptions.
 */
package com.alipay.m.cashier.biz;

import android.text.TextUtils;

import com.alipay.m.cashier.biz.convert.ConverterRegistry;
import com.alipay.m.cashier.biz.mapping.RequestMapper;
import com.alipay.m.cashier.biz.mapping.RequestMapperRegistry;
import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.PayResponse;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.QueryResponse;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.biz.model.RefundResponse;
import com.alipay.m.cashier.rpc.RpcServiceManager;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付服务实现
 *
 *
 */
public class PaymentServiceImpl implements PaymentService {
    public static final String TAG = "PaymentServiceImpl";
    private static final String TIMEOUT_RULE_KEY = "it_b_pay";//支付超时规则
    private static PaymentService instance;
    /**
     * Translates the login module's operator type into the code sent to the gateway: "0" becomes
     * "2" and "2" becomes "0"; any other type, such as "1", maps to null.
     */
    private Map<String, String> operatorTypeMapping = new HashMap<String, String>();
    private LoginExtService loginService;
    private RequestMapperRegistry requestMapperRegistry;
    private ConverterRegistry converterRegistry;
    private RpcServiceManager rpcServiceManager;

    public static synchronized PaymentService getInstance(){
        if (instance == null) {
            instance = new PaymentServiceImpl();
        }
        return instance;
    }

    private PaymentServiceImpl(){
        operatorTypeMapping.put("0", "2");
        operatorTypeMapping.put("2", "0");

        loginService = AlipayMerchantApplication.getInstance()
                .getMicroApplicationContext().getExtServiceByInterface(
                        LoginExtService.class.getName());

        requestMapperRegistry = new RequestMapperRegistry();
        converterRegistry=new ConverterRegistry();
        rpcServiceManager = new RpcServiceManager();
    }

    @Override
    public PreOrderResponse preOrder(OrderPaymentRequest request) {

        // The gateway method is chosen from the request, not from which public method was called:
        // an order request without a dynamic id goes to precreate and one with a dynamic id to
        // create-and-pay, and the same holds for pay.
        return (PreOrderResponse) callGateway(request);
    }

    @Override
    public PayResponse pay(OrderPaymentRequest request) {
        return (PayResponse) callGateway(request);
    }

    @Override
    public QueryResponse query(QueryRequest request) {
        return (QueryResponse) callGateway(request);
    }

    @Override
    public RefundResponse refund(RefundRequest request) {
        return (RefundResponse) callGateway(request);
    }

    private BaseResponse callGateway(BaseRequest request){
        // Must run before mapping, since the mappers copy the operator, partner and seller fields
        // that this fills in.
        fillOperatorInfo(request);

        RequestMapper<?> mapper = requestMapperRegistry.findMapper(request);

        BaseResultObject resultObj;
        try {
            resultObj = rpcServiceManager.execute(mapper.toMobileRequest(request),mapper.getMethodName());
        } catch (RpcException e) {
            resultObj = new BaseResultObject();
            resultObj.setResultCode("UNKNOWN");
            resultObj.setDisplayMessage("网关调用失败");
            resultObj.setDetailErrorDesc(e.getMessage());
            resultObj.setDetailErrorCode(String.valueOf(e.getCode()));
        }catch (Exception t) {
            LogCatLog.e(TAG, t);
            resultObj = new BaseResultObject();
            resultObj.setResultCode("UNKNOWN");
            resultObj.setDisplayMessage("网关调用失败");
            resultObj.setDetailErrorDesc("网关调用失败");
            resultObj.setDetailErrorCode("网关调用失败");
        }
        // The mapper's method name is reused as the converter key, so a request and its reply are
        // handled by the pair registered for one gateway method.
        return converterRegistry.dispatch(mapper.getMethodName(),resultObj);
    }

    /**
     * 手动填充用户信息
     */
    private void fillOperatorInfo(BaseRequest request) {
        LoginOperatorInfo currentOperator = loginService.getCurrentOperator();
        request.setOperatorId(currentOperator.getOperatorId());
        request.setOperatorType(operatorTypeMapping.get(currentOperator.getOperatorType()));
        // A partner id already on the request is kept; only an empty or null one falls back to the
        // operator's user id.
        if(TextUtils.isEmpty(request.getPartnerId())){
            request.setPartnerId(currentOperator.getUserId());
        }
        
        // For order requests the seller id is always overwritten with the operator's user id, and
        // any timeout rules already set are replaced by a new map holding only the signed payment
        // timeout.
        if(request instanceof OrderPaymentRequest){
            ((OrderPaymentRequest)request).setSellerId(currentOperator.getUserId());
            
            String paymentTimeout = currentOperator.getSignInfo().getPaymentTimeout();
            Map<String,String> timeoutRule = new HashMap<String,String>();
            timeoutRule.put(TIMEOUT_RULE_KEY, paymentTimeout);
            
            ((OrderPaymentRequest)request).setTimeOutRules(timeoutRule);
        }
    }

}
