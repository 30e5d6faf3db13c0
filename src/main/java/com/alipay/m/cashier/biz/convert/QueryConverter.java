/*
 * Converts an order query result into a QueryResponse with buyer, trade status, amount, discount
 * and quota alert data added to the common fields.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.QueryResponse;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;

public class QueryConverter extends AbstractResponseConverter {
  @Override
  public BaseResponse convert(BaseResultObject resultObject) {
    QueryResponse queryResponse=new QueryResponse();
    copyBaseFields(queryResponse,resultObject);
    // Other result types get only the base fields.
    if(resultObject instanceof  SimpleQueryOrderResultObject) {
      SimpleQueryOrderResultObject sqro=(SimpleQueryOrderResultObject)resultObject;
      queryResponse.setBuyerLogonId(sqro.getBuyerLogonId());
      queryResponse.setBuyerUserId(sqro.getBuyerUserId());
      queryResponse.setBuyerName(sqro.getBuyerName());
      queryResponse.setTradeStatus(sqro.getTradeStatus());
      queryResponse.setTradeNo(sqro.getTradeNo());
      // The response amount comes from the order's total fee.
      queryResponse.setAmount(sqro.getTotalFee());
      // Null when the result has no fund bill list or no qualifying discount.
      queryResponse.setDiscountInfo(buildDiscountInfo(sqro));
      queryResponse.setQuotaAlert(sqro.isUpgradeNotify());
    }
    return queryResponse;
  }

  @Override
  protected String getAction() {
    return "alipay.acquire.order.query";
  }
}
