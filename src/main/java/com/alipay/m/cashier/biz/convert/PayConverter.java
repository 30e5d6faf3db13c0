/*
 * Converts a create-and-pay result into a PayResponse, adding buyer, trade, amount, quota alert
 * and discount data on top of the common fields.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.PayResponse;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentResultObject;

public class PayConverter extends AbstractResponseConverter {
  @Override
  public BaseResponse convert(BaseResultObject resultObject) {
    PayResponse payResponse=new PayResponse();
    copyBaseFields(payResponse,resultObject);
    // For any other result type only the base fields are filled; payer, amount and discount stay
    // unset and quotaAlert stays false.
    if(resultObject instanceof  CreateAndPaymentResultObject){
      CreateAndPaymentResultObject capro=(CreateAndPaymentResultObject)resultObject;
      payResponse.setBuyerLogonId(capro.getBuyerLogonId());
      payResponse.setBuyerUserId(capro.getBuyerUserId());
      payResponse.setTradeNo(capro.getTradeNo());
      // The buyer's name is stored as payerName; payerLoginId is not set by this converter.
      payResponse.setPayerName(capro.getBuyerName());
      payResponse.setAmount(capro.getPayAmount());
      payResponse.setQuotaAlert(capro.isUpgradeNotify());
      // Null when the result has no fund bill list or no qualifying discount.
      payResponse.setDiscountInfo(buildDiscountInfo(capro));
    }
    return payResponse;
  }

  @Override
  protected String getAction() {
    return "alipay.acquire.order.createandpayment";
  }
}
