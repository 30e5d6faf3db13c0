package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req;

import com.alipay.bizfundprod.common.service.facade.model.PaymentCardDTO;
import com.alipay.bizfundprod.common.service.facade.model.RelatedPartyDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :通用订单创建请求
 */
public class CreateOrderRequest extends BaseMobilegwRequest implements Serializable {
    /**
     * 序列化ID
     */
    private static final long        serialVersionUID = 6728372698271681427L;

    /**
     * 业务外部订单号
     */
    public String                    outBizNo;

    /**
     * 订单金额
     */
    public String                    amount;

    /**
     * 订单支付超时时间
     */
    public String expireTime;

    /**
     * 下单方ID，与principalIdType搭配使用
     */
    public String                    principalId;

    /**
     * 下单方ID类型
     */
    public String                    principalIdType;

    /**
     * 币种，默认 0156
     */
    public String                    currency         = "0156";

    /**
     * 备注
     */
    public String                    remark;

    /**
     * 付款卡
     */
    public PaymentCardDTO            payerCard;

    /**
     * 收款方
     */
    public RelatedPartyDTO           payeeParty;

    /**
     * 收款卡
     */
    public PaymentCardDTO            payeeCard;

    /**
     * 付款人
     */
    public RelatedPartyDTO           payerParty;

    /**
     * 订单交易项，key为交易项名称，value为金额
     */
    public Map<String, String>       orderTerms       = new HashMap<>();

}
