/*
 * Request that fills itself from the logged-in operator when constructed, so RpcServiceManager
 * sends it without calling any setters.
 */
package com.alipay.m.cashier.rpc.model;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.rpc.model.BaseBusinessReqVO;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;

public class QueryUpgradeLimitModelReq extends BaseBusinessReqVO {
    /**
     * Field initializers run before the constructor body, so the service is already looked up from
     * the application context when the constructor uses it; the lookup is repeated for each new
     * instance.
     */
    private LoginExtService loginExtService = AlipayMerchantApplication.getInstance()
                                                 .getMicroApplicationContext().getExtServiceByInterface(LoginExtService.class.getName());
    public QueryUpgradeLimitModelReq(){
        LoginOperatorInfo lOperator = loginExtService.getCurrentOperator();
        // With no current operator, the request goes out with its inherited operator fields unset.
        if(lOperator!=null){
            setOperatorId(lOperator.getOperatorId());
            setCustmerType(lOperator.getCustomerType());
            setOperatorType(lOperator.getOperatorType());
        }
    }
}
