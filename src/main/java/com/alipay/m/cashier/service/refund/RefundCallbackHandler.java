/*
 * Task callback for a refund. process encrypts a non-blank password with RsaExtService and sends
 * the refund through PaymentServiceImpl.refund. onResult converts the reply with the owning
 * RefundExecutor and passes it to that executor's callback.
 */
package com.alipay.m.cashier.service.refund;

import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.biz.model.RefundResponse;
import com.alipay.m.cashier.task.TaskCallback;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.m.login.extservice.RsaExtService;

class RefundCallbackHandler implements TaskCallback<RefundRequest, RefundResponse> {
    final RefundExecutor executor;

    RefundCallbackHandler(RefundExecutor executor) {
        this.executor = executor;
    }

    @Override
    public RefundResponse process(RefundRequest req) {
        return sendRefund(req);
    }

    @Override
    public void onResult(RefundResponse refundResponse) {
        onRefundResponse(refundResponse);
    }

    public void onRefundResponse(RefundResponse response) {
        // Reads executor.callback when the result arrives, so it notifies whichever callback the
        // executor holds at that moment.
        executor.callback.onResult(executor.toCashierResponse(response));
    }


    public RefundResponse sendRefund(RefundRequest request) {
        //加密
        String password = request.getPassword();
        if (StringUtil.isNotBlank(password)) {
            RsaExtService rsaService = AlipayMerchantApplication.getInstance().getMicroApplicationContext().
                    getExtServiceByInterface(RsaExtService.class.getName());
            String encryptedPassword =  rsaService.RSAEncrypt(password);
            // The request is changed in place: the plain password is replaced by its ciphertext,
            // so sending the same object again would encrypt the ciphertext.
            request.setPassword(encryptedPassword);
        }

        return PaymentServiceImpl.getInstance().refund(request);
    }
}
