package com.alipay.mobile.common.rpc;

/** Stand-in for the merchant platform's RPC failure: an error code and its message. */
public class RpcException extends RuntimeException {
    private final int code;

    public RpcException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
