package com.alipay.m.cashier.rpc.model;

import java.io.Serializable;

/**
 * One fund bill of a paid trade: which channel paid how much. AbstractResponseConverter counts the
 * discount channels among them.
 */
public class TradeFundBill implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fundChannel;
    private String amount;
    private String fundName;

    public String getFundChannel() {
        return fundChannel;
    }

    public void setFundChannel(String pFundChannel) {
        fundChannel = pFundChannel;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String pAmount) {
        amount = pAmount;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String pFundName) {
        fundName = pFundName;
    }
}
