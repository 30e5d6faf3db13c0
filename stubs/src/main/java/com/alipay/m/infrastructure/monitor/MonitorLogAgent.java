package com.alipay.m.infrastructure.monitor;

import android.util.Log;

import com.alipay.mobile.common.logagent.BehaviourIdEnum;

/** Stand-in for the merchant platform's behaviour log: each event is one log line of its fields. */
public class MonitorLogAgent {
    public static void writeExtLog(String appId, BehaviourIdEnum behaviourId, String posPoint, String page,
                                   String seedId, String name, String extInfo) {
        Log.i("MonitorLogAgent", appId + "|" + behaviourId + "|" + posPoint + "|" + page + "|" + seedId
                + "|" + name + "|" + extInfo);
    }
}
