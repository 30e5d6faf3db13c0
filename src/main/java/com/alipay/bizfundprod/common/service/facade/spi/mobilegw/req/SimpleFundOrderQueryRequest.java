package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req;

import java.io.Serializable;
import java.util.List;

/**
 * Description :简化资金查询结构
 */
public class SimpleFundOrderQueryRequest extends BaseMobilegwRequest implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5488136699655441341L;

    /**
     * 交易单号
     */
    public String             fundOrderId;

    /**
     * 外部业务单号
     */
    public String             outBizNo;

    /**
     * 关键参与方id
     */
    public String             principalId;

    /**
     * 关键id类型
     */
    public String             principalIdType;

    /**
     * 查询交易项列表
     */
    public List<String>       orderTermList;

}
