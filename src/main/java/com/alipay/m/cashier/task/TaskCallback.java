/*
 * Work and result hooks for AsyncRequestTask: process runs in the background and onResult on the
 * main thread.
 */
package com.alipay.m.cashier.task;

public interface TaskCallback<Request, Response> {
    public Response process(Request request);

    public void onResult(Response response);
}
