/*
 * Puts the preorder fragment in the content area, shows a full-screen guide overlay the first time
 * the screen resumes, and sends the action bar's home button to the portal's bench view. The home
 * button goes through the scheme service rather than finishing this activity.
 */
package com.alipay.m.cashier.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.ui.fragments.CashierPreorderFragment;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.m.infrastructure.service.MSchemeService;

/**
 * 下单页面 Activity
 *
 */
public class CashierPreorderActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // The fragment is added only on first creation. On recreation the fragment manager brings
        // the old fragment back, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CashierPreorderFragment()).commit();
        }
    }

    /**
     * Writes a click event for the back button with a fixed page id and control id; it has no
     * other effect.
     */
    protected void monitorLog() {
        CashierBehaviorLogger.writeClickedLog("", "0002cashierOrderPlaceActivity", "cashier_back_btn", "收银页面返回键");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "isFirst" flag in the private "operate_explain" preferences defaults to true, so the
        // guide shows until the first resume stores false. The flag is written before the dialog
        // appears, so leaving without dismissing it still means it never shows again.
        SharedPreferences sp = getSharedPreferences("operate_explain",
            Context.MODE_PRIVATE);
        boolean isFirst = sp.getBoolean("isFirst", true);
        if (isFirst) {
            sp.edit().putBoolean("isFirst", false).commit();
            // The translucent, no-title theme lets the inflated guide layout cover the whole
            // screen. A tap anywhere on its root view dismisses it through DialogDismissListener.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide, null);
            view.setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.setContentView(view);
            dialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // Home is consumed (returns true) after starting the bench page. Every other item
            // falls through to the base class.
            case android.R.id.home:
                openBenchPage();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    private void openBenchPage() {
        String portalStartUrl = "alipaym://platformapi/startapp?" +
                "appId=" + MerchantAppID.PORTAL +
                "&sourceId=" + MerchantAppID.CASHIER +
                "&targetView=bench";
        // The scheme service is looked up by interface name in the micro-application context; this
        // activity is not finished here.
        MSchemeService schemeService = AlipayMerchantApplication
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(MSchemeService.class.getName());
        schemeService.process(Uri.parse(portalStartUrl));
    }

}
