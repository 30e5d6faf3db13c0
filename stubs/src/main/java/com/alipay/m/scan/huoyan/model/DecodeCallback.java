package com.alipay.m.scan.huoyan.model;

/**
 * Stand-in for the scanner SDK's result callback, implemented by the activity hosting the scanner.
 * matchType 0 is a scanned code, 1 a typed one.
 */
public interface DecodeCallback {
    void onDecodeStart();

    void onDcodeCancel();

    boolean onDecodeResult(String code, int matchType);
}
