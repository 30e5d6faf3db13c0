package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res;

import com.alipay.bizfundprod.common.service.facade.model.RelatedPartyDTO;
import com.alipay.bizfundprod.common.service.facade.res.CashierBaseResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * Description : 交易创建结构定义
 */
public class CreateOrderResponse extends CashierBaseResponse implements Serializable {
    /**
     * 序列化ID
     */
    private static final long  serialVersionUID = 8885475552765202034L;

    /**
     * 资金订单号
     */
    public String              fundOrderId;

    /**
     * 额外信息
     */
    public Map<String, String> properties;

    /**
     * 付款方
     */
    public RelatedPartyDTO     payerParty;
}
