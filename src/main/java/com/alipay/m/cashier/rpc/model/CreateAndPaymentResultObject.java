/*
 * Result of the create-and-pay call. It carries the trade number, buyer details and pay amount
 * from the server. It also carries a fund bill list and an upgrade flag that RpcServiceManager
 * fills in from follow-up calls when the result code is SUCCESS.
 */
package com.alipay.m.cashier.rpc.model;

import java.util.List;

public class CreateAndPaymentResultObject extends BaseResultObject {

    /** 交易号 **/
    private String                  tradeNo;

    /** 买家支付宝账号 **/
    private String                  buyerLogonId;

    /** 支付金额 **/
    private String                  payAmount;

    /** 买家在支付宝的用户ID **/
    private String                  buyerUserId;

    /** 买家姓名 **/
    private String                  buyerName;
    
    /**
     * 账务款项列表
     */
    private List<TradeFundBill>     fundBillList;

    /**
     * 如果超过限额，需要提示用户升级
     */
    private boolean                 upgradeNotify;

    /**
     * Set from the payment-limit query's isUpgrade after a SUCCESS result; otherwise it keeps the
     * value the RPC response had, false if none.
     */
    public boolean isUpgradeNotify() {
        return upgradeNotify;
    }

    public void setUpgradeNotify(boolean pUpgradeNotify) {
        upgradeNotify = pUpgradeNotify;
    }

    /**
     * Replaced with the fund bills from the follow-up detail query when that query returns
     * non-null; the value replaced in may itself be null.
     */
    public List<TradeFundBill> getFundBillList() {
        return fundBillList;
    }

    public void setFundBillList(List<TradeFundBill> pFundBillList) {
        fundBillList = pFundBillList;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String pPayAmount) {
        payAmount = pPayAmount;
    }

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    /**
     * RpcServiceManager reads this to build the follow-up detail query, so a null trade number
     * there yields a query without one.
     */
    public String getTradeNo() {
        return tradeNo;
    }

    public void setBuyerLogonId(String buyerLogonId) {
        this.buyerLogonId = buyerLogonId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

}
