/*
 * Serializable holder for a person or organisation, identified by an identity value plus its type,
 * with extension properties. Order requests and responses use it for payer and payee.
 */
package com.alipay.bizfundprod.common.service.facade.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :关联方，自然人或机构
 */
public class RelatedPartyDTO implements Serializable {
    /**
     * Keep this fixed so stored or transmitted instances stay readable.
     */
    private static final long serialVersionUID = -9197500654466844807L;

    /**
     * 用户标识
     */
    public String                 identity;

    /**
     * 标识类型，比如 pid
     */
    public String                 identityType;

    /**
     * ext属性
     */
    public Map<String, String>    properties  = new HashMap<>();

}
