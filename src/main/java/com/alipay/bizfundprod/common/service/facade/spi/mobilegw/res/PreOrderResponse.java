package com.alipay.bizfundprod.common.service.facade.spi.mobilegw.res;

import com.alipay.bizfundprod.common.service.facade.res.CashierBaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :预下单返回对象
 */
public class PreOrderResponse extends CashierBaseResponse implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 6322824358127410634L;

    /**
     * 预下单号
     */
    public String             preOrderNo;

    /**
     * 预下单扩展信息
     */
    public Map<String, String> extInfos = new HashMap<>();

    /**
     * 预计手续费
     */
    public String             preChargeFee;

    /**
     * 凭证内容
     */
    public String             qrCode;

    /**
     * 凭证类型
     */
    public String             voucherType;

    /**
     * 预下单图片URL
     */
    public String             picUrl;

}
