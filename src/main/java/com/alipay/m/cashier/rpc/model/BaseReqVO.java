/*
 * Request base holding only a channel parameter map. The map is created empty in the constructor,
 * so it is non-null until a setter replaces it.
 */
package com.alipay.m.cashier.rpc.model;

import java.util.HashMap;
import java.util.Map;

public class BaseReqVO {
    private Map<String, String> channelParams;
    
    public BaseReqVO(){
        channelParams = new HashMap<String, String>();
    }

    public void setChannelParams(Map<String, String> channelParams) {
        this.channelParams = channelParams;
    }

    public Map<String, String> getChannelParams() {
        return channelParams;
    }
}
