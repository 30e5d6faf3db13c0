package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res;

import com.alipay.bizfundprod.common.service.facade.res.CashierBaseResponse;
import com.alipay.bizfundprod.common.service.facade.spi.mobilegw.model.SimpleFundOrderDTO;

import java.io.Serializable;

/**
 * Description : 简单订单查询返回对象
 */
public class SimpleFundOrderQueryResponse extends CashierBaseResponse implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -6918400850623011755L;

    /**
     * 简化版资金订单信息
     */
    public SimpleFundOrderDTO fundOrder;

}
