/*
 * Turns gateway result objects into client response models and holds the logic every concrete
 * converter shares. Each subclass supplies an action name, which matchesAction compares against
 * the dispatched action. Its convert method then calls copyBaseFields to fill the common outcome
 * fields, and payment and query converters also call buildDiscountInfo, which sums the fund bills
 * from the listed discount channels. The static code map and channel list are filled once in the
 * static block and only read afterwards.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;
import com.alipay.m.cashier.rpc.model.BaseResultObject;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentResultObject;
import com.alipay.m.cashier.rpc.model.SimpleQueryOrderResultObject;
import com.alipay.m.cashier.rpc.model.TradeFundBill;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  abstract class AbstractResponseConverter implements ResponseConverter {
  /**
   * Fund channel codes whose bills count toward the discount; buildDiscountInfo ignores bills from
   * every other channel.
   */
  private static final List<String> discountChannels=new ArrayList<>();
  /**
   * Maps the gateway's textual result code to BaseResponse's numeric result; for example
   * "INPROCESS" becomes ACCEPT.
   */
  private static final Map<String,Integer>  resultCodes=new HashMap<>();
  /**
   * Joins discount names; buildDiscountInfo strips the one left after the last name.
   */
  private static final String SEPARATOR="+";
  static {
    resultCodes.put("UNKNOWN",BaseResponse.UNKNOW);
    resultCodes.put("SUCCESS",BaseResponse.SUCCESS);
    resultCodes.put("FAIL",BaseResponse.FAIL);
    resultCodes.put("INPROCESS",BaseResponse.ACCEPT);

    discountChannels.add("102");
  }
  /**
   * Any code not in the map, including null, falls back to UNKNOW, so an unlisted code is reported
   * as UNKNOW rather than FAIL or SUCCESS.
   */
  protected int toResult(String resultCode){
    Integer result=resultCodes.get(resultCode);
    return result==null?BaseResponse.UNKNOW:result;
  }

  @Override
  public boolean matchesAction(String action) {
    // Equality is checked on the subclass's own action string, so a null action simply does not
    // match.
    return getAction().equals(action);
  }

  protected abstract String getAction();

  /**
   * result is derived from the same resultCode that is also copied raw; for example "INPROCESS"
   * gives result ACCEPT and resultCode "INPROCESS".
   */
  protected void copyBaseFields(BaseResponse response,BaseResultObject resultObject){
    response.setOutTradeNo(resultObject.getOutTradeNo());
    response.setResult(toResult(resultObject.getResultCode()));
    response.setResultCode(resultObject.getResultCode());
    response.setDisplayMessage(resultObject.getDisplayMessage());
    response.setDetailErrorCode(resultObject.getDetailErrorCode());
    response.setDetailErrorDesc(resultObject.getDetailErrorDesc());
  }

  /**
   * Returns null when there is no fund bill list, or when no listed-channel bill gives a name or
   * at least 0.01. Example: "102" bills "1.50"/A and "0.50"/B give amount "2.00" and names "A+B".
   */
  protected CashierDiscountInfo buildDiscountInfo(BaseResultObject resultObject){
    CashierDiscountInfo discountInfo=null;
    List<TradeFundBill>  fundBillList=null;
    if(resultObject instanceof SimpleQueryOrderResultObject){
      SimpleQueryOrderResultObject sqro=(SimpleQueryOrderResultObject)resultObject;
      fundBillList=sqro.getFundBillList();
    }
    // Both casts are tried in turn; a result of neither type leaves the list null, so the method
    // returns null.
    if(resultObject instanceof  CreateAndPaymentResultObject){
      CreateAndPaymentResultObject capro=(CreateAndPaymentResultObject)resultObject;
      fundBillList=capro.getFundBillList();
    }
    if(fundBillList==null){
      LogCatLog.d("cashier.discount","没有优惠信息");
    }else{
      discountInfo=new CashierDiscountInfo();
      BigDecimal discountFee=BigDecimal.ZERO;
      StringBuffer discountNames=new StringBuffer();
      for(TradeFundBill fundBill:fundBillList){
        if(discountChannels.contains(fundBill.getFundChannel())){
          try{
            // A bill whose amount does not parse as a number is skipped entirely, name included,
            // because the name is appended only after the amount has been added.
            BigDecimal amount=BigDecimal.valueOf(Double.parseDouble(fundBill.getAmount()));
            discountFee=discountFee.add(amount);
            if(StringUtil.isNotBlank(fundBill.getFundName()))
              discountNames.append(fundBill.getFundName()+SEPARATOR);
          }catch (NumberFormatException e){
            continue;
          }
        }
      }
      String discountNameStr=discountNames.toString();
      // Info is dropped only when there are no names and the sum is under 0.01, so a named
      // discount with amount "0" still yields info with amount "0.00".
      if(StringUtil.isBlank(discountNameStr)&&discountFee.compareTo(new BigDecimal("0.01"))<0) {//都没有合法优惠
        LogCatLog.d("cashier.discount","没有优惠信息");
        discountInfo=null;
      }else{
        // A trailing separator is removed, so names "A+B+" become "A+B".
        if(StringUtil.lastIndexOf(discountNameStr,SEPARATOR)==discountNameStr.length()-1){//去尾巴
          discountNameStr=StringUtil.left(discountNameStr,discountNameStr.length()-1);
        }
        // Rounds half up to two places, so a sum of 0.125 becomes "0.13"; toPlainString keeps the
        // text out of exponent notation.
        discountInfo.setDiscountAmount(discountFee.setScale(2,RoundingMode.HALF_UP).toPlainString());
        discountInfo.setDiscountNames(discountNameStr);
        LogCatLog.d("cashier.discount","优惠信息"+discountInfo);
      } 
    }
    return discountInfo;
  }
}
