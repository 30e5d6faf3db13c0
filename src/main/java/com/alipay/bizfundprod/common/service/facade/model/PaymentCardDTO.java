/*
 * Serializable data holder for one payment card: its identifier and identifier type, issuer, name,
 * card number and free-form extension properties. The order-creation request uses it for both the
 * payer card and the payee card.
 */
package com.alipay.bizfundprod.common.service.facade.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :支付卡
 */
public class PaymentCardDTO implements Serializable {
    /**
     * Fixed serialization ID; changing it makes previously serialized card objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7964899597417226673L;

    /**
     * 支付卡编号
     */
    public String                 cardId;

    /**
     * 支付卡编号类型
     */
    public String                 cardIdType;

    /**
     * 支付卡发卡方
     */
    public String                 cardIssuer;

    /**
     * 支付卡名称
     */
    protected String              cardName;

    /**
     * 卡号
     */
    public String                 cardNo;

    /**
     * 卡ext属性
     */
    public Map<String, String>    properties  = new HashMap<>();

}
