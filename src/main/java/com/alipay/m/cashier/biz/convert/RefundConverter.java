/*
 * Converts a refund result into a RefundResponse, adding buyer identifiers and the fund change
 * value to the common fields.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.RefundResponse;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.RefundOrderResultObject;

public class RefundConverter extends AbstractResponseConverter{

  @Override
  public BaseResponse convert(BaseResultObject resultObject) {
    RefundResponse refundResponse=new RefundResponse();
    copyBaseFields(refundResponse,resultObject);
    // For any other result type only the base fields are filled.
    if(resultObject instanceof  RefundOrderResultObject){
      RefundOrderResultObject rfr=(RefundOrderResultObject)resultObject;
      refundResponse.setBuyerLogonId(rfr.getBuyerLogonId());
      refundResponse.setBuyerUserId(rfr.getBuyerUserId());
      refundResponse.setFundChange(rfr.getFundChange());
    }
    return refundResponse;
  }

  @Override
  protected String getAction() {
    return "alipay.acquire.order.refund";
  }
}
