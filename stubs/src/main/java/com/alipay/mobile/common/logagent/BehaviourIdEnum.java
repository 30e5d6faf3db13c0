package com.alipay.mobile.common.logagent;

/** Stand-in for the merchant platform's behaviour-log kinds: a tap, or a plain event. */
public enum BehaviourIdEnum {
    CLICKED, NONE
}
