package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.req;

import java.io.Serializable;

/**
 * Description :基础请求结构
 */
public class BaseMobilegwRequest implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 4400628886015566706L;

    /**
     * 访问渠道
     */
    public String             accessChannel;

    /**
     * 接入方业务场景码
     */
    public String             bizTransCode;

    /**
     * 全链路来源
     */
    public String             originalFrom;
}
