/*
 * Converts a pre-create result into a PreOrderResponse carrying the QR code, picture URLs, trade
 * number, voucher type and alert flag on top of the common fields.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.CreateOrderResultObject;

/** 统一返回数据的转换
 */
public final class PreOrderConverter extends AbstractResponseConverter {
  @Override
  public BaseResponse convert(BaseResultObject resultObject) {
    PreOrderResponse response = new PreOrderResponse();
    copyBaseFields(response, resultObject);
    // Without this result type only the base fields are set on the response.
    if (resultObject instanceof CreateOrderResultObject) {
      CreateOrderResultObject createOrderResultObject=(CreateOrderResultObject)resultObject;
      response.setBigPicUrl(createOrderResultObject.getBigPicUrl());
      response.setPicUrl(createOrderResultObject.getPicUrl());
      response.setQrCode(createOrderResultObject.getQrCode());
      response.setSmallPicUrl(createOrderResultObject.getSmallPicUrl());
      response.setTradeNo(createOrderResultObject.getTradeNo());
      response.setVoucherType(createOrderResultObject.getVoucherType());
      // The boolean is mapped onto PreOrderResponse's NEED_ALERT or NO_NEED_ALERT constants rather
      // than stored as is.
      response.setNeedAlert(createOrderResultObject.isNeedAlert()?PreOrderResponse.NEED_ALERT:PreOrderResponse.NO_NEED_ALERT);
    }
    return response;
  }

  @Override
  protected String getAction() {
    // The action string the registry's dispatch must pass for this converter to be chosen.
    return "alipay.acquire.order.precreate";
  }
}
