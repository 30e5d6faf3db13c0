/*
 * Holds one converter per gateway action and passes a result object to the first converter whose
 * action matches. dispatch returns null for an action that no converter claims.
 */
package com.alipay.m.cashier.biz.convert;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.rpc.model.BaseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 就跟工厂一样，转换器的排列组合
 **/
public class ConverterRegistry {
    private List<ResponseConverter> converters=new ArrayList<>();
    public BaseResponse dispatch(String action,BaseResultObject resultObject){
        for(ResponseConverter responseConverter:converters){
            if(responseConverter.matchesAction(action))
                return responseConverter.convert(resultObject);
        }
        return null;
    }
    public ConverterRegistry(){
        // Dispatch checks converters in this order; the four action names differ, so at most one
        // can match.
        converters.add(new PayConverter());
        converters.add(new PreOrderConverter());
        converters.add(new QueryConverter());
        converters.add(new RefundConverter());
    }
}
