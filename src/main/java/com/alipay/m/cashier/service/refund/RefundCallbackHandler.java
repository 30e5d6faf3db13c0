package com.alipay.m.cashier.service.refund;

import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.biz.model.RefundResponse;
import com.alipay.m.cashier.task.TaskCallback;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.m.login.extservice.RsaExtService;

class RefundCallbackHandler implements TaskCallback<RefundRequest, RefundResponse> {
    final RefundExecutor outer;

    RefundCallbackHandler(RefundExecutor outer) {
        this.outer = outer;
    }

    @Override
    public RefundResponse process(RefundRequest req) {
        return sendRefund(req);
    }

    @Override
    public void onResult(RefundResponse refundResponse) {
        onRefundResponse(refundResponse);
    }

    /**
     * Maps the refund reply and passes it to the executor's callback.
     */
    public void onRefundResponse(RefundResponse response) {
        outer.callback.onResult(outer.toCashierResponse(response));
    }


    /**
     * Encrypts the password in place on the request, then calls refund. A blank password is sent
     * unchanged.
     */
    public RefundResponse sendRefund(RefundRequest request) {
        //加密
        String login = request.getPassword();
        if (StringUtil.isNotBlank(login)) {
            RsaExtService rsaext = AlipayMerchantApplication.getInstance().getMicroApplicationContext().
                    getExtServiceByInterface(RsaExtService.class.getName());
            String encrpt =  rsaext.RSAEncrypt(login);
            request.setPassword(encrpt);
        }

        RefundResponse response = PaymentServiceImpl.getInstance().refund(request);
        return response;
    }
}
