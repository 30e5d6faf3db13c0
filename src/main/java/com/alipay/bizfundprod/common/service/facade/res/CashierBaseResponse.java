package com.alipay.bizfundprod.common.service.facade.res;

import java.io.Serializable;

/**
 * Description :收银台基础返回结构
 */
public class CashierBaseResponse implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 7547960729964308539L;

    /**
     * 处理结果
     */
    public boolean            success          = true;

    /**
     * 处理返回码
     */
    public String             errorCode;

    /**
     * 处理返回描述
     */
    public String             errorMessage;

}
