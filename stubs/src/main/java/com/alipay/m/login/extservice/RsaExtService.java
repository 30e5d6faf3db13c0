package com.alipay.m.login.extservice;

import android.os.Bundle;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Stand-in for the merchant platform's RSA service: encrypts text with the payment gateway's public
 * key (RSA/ECB/PKCS1Padding over the UTF-8 bytes, Base64 text).
 */
public class RsaExtService extends ExternalService {

    @Override
    protected void onCreate(Bundle params) {
    }

    @Override
    protected void onDestroy(Bundle params) {
    }

    public String RSAEncrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, AlipayMerchantApplication.getInstance().getPaymentGateway().getPublicKey());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
