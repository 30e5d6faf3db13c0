package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res;

import com.alipay.bizfundprod.common.service.facade.model.RelatedPartyDTO;
import com.alipay.bizfundprod.common.service.facade.res.CashierBaseResponse;

import java.io.Serializable;
import java.util.Date;

/**
 * Description :订单支付返回对象
 */
public class OrderPaymentResponse extends CashierBaseResponse implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 3832401396498833093L;

    /**
     * 交易号
     */
    public String             fundOrderId;
    /**
     * 资金订单的支付状态
     */
    public String             status;
    /**
     * 子订单状态
     */
    public String             subStatus;

    /**
     * 支付时间
     */
    public Date               gmtPay;

    /**
     * 付款方
     */
    public RelatedPartyDTO    payerParty;

}
