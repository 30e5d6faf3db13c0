/*
 * Shows the outcome of the payment passed as "OrderAndPaymentResponse". A result equal to
 * BaseResponse.SUCCESS gets the success fragment and anything else the fail fragment, added only
 * on first creation. The action bar offers no up navigation, so back is the way out: it finishes
 * and opens the portal unless the order type is ORDER_H5.
 */
package com.alipay.m.cashier.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.ui.fragments.CashierResultFailFragment;
import com.alipay.m.cashier.ui.fragments.CashierResultSuccessFragment;
import com.alipay.m.cashier.util.CashierNavigator;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.common.component.BaseActionBarFragment;

public class CashierResultActivity extends BaseActionBarActivity {
    private CashierOrderAndPayResponse orderResponse;
    private boolean success;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        orderResponse = getIntent().getParcelableExtra("OrderAndPaymentResponse");
        success = orderResponse.result == BaseResponse.SUCCESS;
        CashierBehaviorLogger.logResultActivityCreate(success);
        // On recreation the framework restores the fragment, so only the restore is logged.
        if (savedInstanceState == null) {
            BaseActionBarFragment fragment = null;
            if (success) {
                fragment = CashierResultSuccessFragment.getInstance(orderResponse);
            } else {
                fragment = CashierResultFailFragment.getInstance(orderResponse);
            }
            this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            CashierBehaviorLogger.logResultActivityRestore();
        }
    }

    @Override
    protected void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayUseLogoEnabled(true);
        bar.setHomeButtonEnabled(false);
    }

    /**
     * Empty, so this page writes no monitor log.
     */
    protected void monitorLog() {

    }

    @Override
    public void onBackPressed() {
        CashierBehaviorLogger.logResultFailFragmentGotoBench(success);
        // Finishes before opening the portal; H5 orders only close this page.
        finish();
        if (orderResponse.type != CashierOrderAndPayRequest.ORDER_H5) {
            CashierNavigator.openPortalApp();
        }
    }

}
