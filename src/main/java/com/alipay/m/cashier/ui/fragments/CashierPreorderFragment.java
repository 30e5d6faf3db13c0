/*
 * Builds a numeric keyboard view for an amount and a memo. On confirm, it sends a self-order pay
 * request through CashierServiceManager, with this fragment as the callback. The memo is edited in
 * a separate activity started with request code 3, and its result is written back into the
 * keyboard in onActivityResult. A local broadcast receiver, registered with the view and removed
 * with it, clears the keyboard on a login message. A session-timeout result for a preorder sets
 * pendingPayment, so the next onResume resubmits once from the keyboard's current contents.
 */
package com.alipay.m.cashier.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierBaseResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.service.CashierServiceManager;
import com.alipay.m.cashier.ui.activity.CashierPreorderMemoActivity;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.ui.view.CashierKeyboard;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.common.component.BaseActionBarFragment;

public final class CashierPreorderFragment extends BaseActionBarFragment implements CashierServiceCallback {

    public static final String TAG = "OrderInfoInputFragment";

    CashierKeyboard keyboard;
    BaseActionBarActivity baseActivity;
    /**
     * True only between a session-timeout result and the next onResume. It is reset whenever the
     * view is created or destroyed, so a stale flag never outlives the keyboard it would read.
     */
    private boolean pendingPayment;
    private BroadcastReceiver loginReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CashierBehaviorLogger.logPreorderActivityCreate();

        // Cached in onCreate because onCreateView needs it to build the keyboard and register the
        // receiver.
        baseActivity = getBaseActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pendingPayment = false;

        keyboard = new CashierKeyboard(baseActivity);
        // A view saves its state only when it has an id: this keeps the memo across recreation.
        keyboard.setId(R.id.cashier_keyboard);
        keyboard.setActionBarActivity(getBaseActivity());
        keyboard.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrderAndPay();
            }
        });

        keyboard.setMemoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(baseActivity, CashierPreorderMemoActivity.class);
                String memo = keyboard.getMemo();
                if (null != memo) {
                    i.putExtra("memo", memo);
                }
                // The request code must match the check in onActivityResult. The memo extra is
                // added only when the keyboard's memo is non-null.
                startActivityForResult(i, 3);
            }
        });

        // Registered once per view creation and unregistered in onDestroyView, so the receiver
        // never clears a keyboard from a destroyed view.
        registerLoginReceiver();

        return keyboard;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLoginReceiver();

        pendingPayment = false;
    }

    /**
     * Reads amount and memo from the keyboard at call time, so a retry from onResume sends
     * whatever the keyboard holds then. The outcome arrives later through onResult.
     */
    void submitOrderAndPay() {
        CashierOrderAndPayRequest requestModel = new CashierOrderAndPayRequest();
        requestModel.setAmount(keyboard.getSumText());
        requestModel.setMemo(keyboard.getMemo());
        requestModel.setType(CashierOrderAndPayRequest.ORDER_SELF);
        CashierServiceManager.getInstance().pay(getActivity(), requestModel, this);
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter("LOGIN_MESSAGE_ACTION_KEY");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(baseActivity);
        loginReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                keyboard.clearAll(true);
            }
        };
        manager.registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(loginReceiver);

        loginReceiver = null;
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.action_cash);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before resubmitting, so another timeout sets it again and yields
        // exactly one retry per resume rather than a loop.
        if (pendingPayment) {
            pendingPayment = false;
            submitOrderAndPay();
        }
    }

    @Override
    public void onResult(CashierBaseResponse response) {
        // Any response that is not a CashierOrderAndPayResponse makes this cast throw
        // ClassCastException.
        CashierOrderAndPayResponse orderAndPayResponse = (CashierOrderAndPayResponse) response;
        // Only responses with isPreOrder 1 are handled. A timeout defers a retry, and every other
        // result shows errorMsg in an alert, except when isForOutside is 1 or no base activity is
        // attached.
        if (orderAndPayResponse.isPreOrder == 1) {
            if (orderAndPayResponse.result == BaseResponse.SESSION_TIMEOUT) {
                pendingPayment = true;
            } else {
                if (orderAndPayResponse.isForOutside != 1 && getBaseActivity() != null) {
                    baseActivity.alert(null, response.errorMsg, "确定", null, null, null);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 3 is the memo activity. The memo changes only on RESULT_OK with a memo extra, so
        // cancelling keeps the current memo; other codes go to super.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data && data.hasExtra("memo")) {
                    keyboard.setMemo(data.getStringExtra("memo"));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
