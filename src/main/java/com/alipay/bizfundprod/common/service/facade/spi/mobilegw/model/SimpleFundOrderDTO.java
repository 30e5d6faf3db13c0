package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Description :资金订单精简信息视图
 */
public class SimpleFundOrderDTO implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 7375828516071226238L;

    /**
     * 资金订单号
     */
    public String             fundOrderId;

    /**
     * 付款人名称
     */
    public String             payerName;

    /**
     * 订单状态
     */
    public String             status;

    /**
     * 子订单状态
     */
    public String             subStatus;

    /**
     * 错误码
     */
    public String             errorCode;

    /**
     * 失败原因
     */
    public String             failReason;

    /**
     * 订单修改时间
     */
    public Date               gmtModified;

    /**
     * 订单金额
     */
    public String             amount;

    /**
     * 订单手续费
     */
    public String             orderFee;

    /**
     * 实收金额
     */
    public String             realAmount;

    /**
     * 交易项列表
     */
    public Map<String, String> orderTerms;

}
