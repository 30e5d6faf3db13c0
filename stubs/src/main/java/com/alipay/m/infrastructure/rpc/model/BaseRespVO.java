package com.alipay.m.infrastructure.rpc.model;

/** Stand-in for the merchant platform's base of RPC response objects. */
public class BaseRespVO {
}
