/*
 * Speaks a payment result aloud when sound effects are enabled in the system settings. It speaks
 * the failure text for FAIL and code 6, and the paid amount for any other result.
 */
package com.alipay.m.cashier.ui.logging;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.tts.speech.Spokesman;
import com.alipay.m.infrastructure.utils.StringFormatUtil;
import com.alipay.m.settings.extservice.SystemSettingsService;

public class PaymentSpeaker {
    /**
     * Looked up once, when the speaker is constructed, so a missing service fails at construction
     * time.
     */
    SystemSettingsService settingsService = AlipayMerchantApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(SystemSettingsService.class.getName());

    public void speakResult(CashierOrderAndPayResponse response) {
        if (this.settingsService.isSoudEffectEabled()) {
            if (response.result == BaseResponse.FAIL || 6 == response.result) {
                Spokesman.speak("F");
            } else {
                Spokesman.speak(formatSpokenAmount(response.payAmount, response.discountInfo));
            }
        }
    }

    /**
     * With a discount, the discount is subtracted from the amount before formatting: "10.00" and
     * "2.50" give 7.5 passed to getMoneyFormatString. Text that can't be parsed throws
     * NumberFormatException. Without a discount, the raw text is spoken as it is.
     */
    private String formatSpokenAmount(String rawAmount, CashierDiscountInfo discountInfo) {
        if (discountInfo != null) {
            return StringFormatUtil.getMoneyFormatString(Float.parseFloat(rawAmount) - Float.parseFloat(discountInfo.getDiscountAmount()));
        }
        return rawAmount;
    }
}
