/*
 * Keeps a cache, keyed by operator ID, of the system-parameter response fetched for the logged-in
 * operator, and hands that response to callers. queryAgentId answers from resultCache when the
 * current operator ID is already there. Otherwise startQuery runs an AgentIdQueryThread, which
 * posts an AgentIdResult to handler; AgentIdHandler then stores a successful response and invokes
 * the callback. refreshCurrentOperatorAgentId empties the cache and queries again without a
 * callback. All callers share one cache through the instance returned by getInstance.
 */
package com.alipay.m.cashier.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.m.settings.extservice.bean.QuerySystemParameterResp;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class AgentIdCache {

    public static final String  TAG     = "AgentIdUtil";
    public static final int     STATUS_OK = 1;

    /**
     * Only responses whose status equals STATUS_OK are put here, keyed by operator ID, so a failed
     * query leaves no entry and the next queryAgentId call queries again.
     */
    public Map<String, QuerySystemParameterResp> resultCache = new HashMap<String, QuerySystemParameterResp>();

    private static AgentIdCache instance;

    private LoginExtService     loginService  = AlipayMerchantApplication.getInstance().getMicroApplicationContext()
                                                  .getExtServiceByInterface(LoginExtService.class.getName());

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first created the singleton, and results are handled on that thread.
     */
    Handler                     handler = new AgentIdHandler(this);

    public static AgentIdCache getInstance() {
        if (instance == null) {
            instance = new AgentIdCache();
        }
        return instance;
    }

    private AgentIdCache() {
    }

    public void refreshCurrentOperatorAgentId() {
        // Clearing first drops entries cached for any earlier operator before the new query for
        // the current one starts.
        this.resultCache.clear();
        LoginOperatorInfo cashierInfo = loginService.getCurrentOperator();
        if (cashierInfo != null && !TextUtils.isEmpty(cashierInfo.getOperatorId())) {
            startQuery(null, cashierInfo.getOperatorId());
        }
    }

    /**
     * callback ,deliver {@link QuerySystemParameterResp}
     */
    public void queryAgentId(AgentIdCallback callback) {
        if (callback != null) {
            LoginOperatorInfo cashierInfo = loginService.getCurrentOperator();
            if (cashierInfo != null && !TextUtils.isEmpty(cashierInfo.getOperatorId())) {
                String operatorId = cashierInfo.getOperatorId();
                if (resultCache.containsKey(operatorId)) {
                    QuerySystemParameterResp val = resultCache.get(operatorId);
                    callback.onResult(val);
                } else {
                    startQuery(callback, operatorId);
                }

            } else {
                // With no operator or an empty operator ID, the callback gets null at once and no
                // query is started.
                callback.onResult(null);
            }
        }

    }

    private void startQuery(AgentIdCallback callback, String operatorId) {
        Thread thread = new AgentIdQueryThread(this, operatorId, callback);
        thread.start();
    }

}
