/*
 * An admin is signed in and the cashier is started as the platform would start it, then the test
 * checks the title and the zero input. It dismisses the first-run guide dialog and selects the
 * home item, then reads the app start the context recorded. Finally it builds a second activity to
 * show that the guide is not shown again.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.m.cashier.ui.activity.CashierPreorderActivity;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.m.login.extservice.LoginExtService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** J1: the platform starts CashierApp. */
@RunWith(RobolectricTestRunner.class)
public class StartCashierTest extends CashierTestBase {

    @Test
    public void startShowsKeyboardGuideOnceAndHomeOpensBench() {
        signIn(LoginExtService.OPERATOR_TYPE_ADMIN);
        context.startApp(null, MerchantAppID.CASHIER, null);
        CashierPreorderActivity activity = launchStarted(CashierPreorderActivity.class);
        idle();

        assertEquals("收钱", activity.getActionBar().getTitle());
        assertEquals("0", ((TextView) activity.findViewById(R.id.amountInput)).getText().toString());
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(guide.isShowing());

        // Selecting home asks the platform to start the portal app at its bench view. The context
        // records that request as a Bundle, which is read back here.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Bundle bench = context.getExternalAppStarts().get(0);
        assertEquals(MerchantAppID.PORTAL, bench.getString("appId"));
        assertEquals("bench", bench.getString("targetView"));

        // A second start shows no guide.
        Robolectric.buildActivity(CashierPreorderActivity.class).setup();
        assertEquals(guide, ShadowDialog.getLatestDialog());
    }
}
