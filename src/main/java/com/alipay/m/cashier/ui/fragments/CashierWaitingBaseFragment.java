/*
 * Base for the payment-waiting fragments. onCreate reads a preorder response from the arguments
 * key "preOrderResponse", and onAttach takes a PayController from the host activity. The host
 * therefore must implement CashierPayControllerProvider, or the cast throws ClassCastException.
 * The PayStateListener methods are empty here, so subclasses override only the events they need.
 * setupAmountAndNameView fills in the amount and the hint text from the response.
 */
package com.alipay.m.cashier.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.ui.logging.PayController;
import com.alipay.m.cashier.ui.logging.PayStateListener;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.common.component.BaseActionBarFragment;
import com.alipay.m.infrastructure.utils.StringFormatUtil;

/*
 * 各个支付等待页的基类，提供了支付等待页常用的功能
 */
public class CashierWaitingBaseFragment extends BaseActionBarFragment implements PayStateListener {

    public static final String TAG = "CashierWaitingBaseFragment";

    protected CashierPreorderResponse response;

    protected PayController cashierPayController;

    protected TextView payAmountTV;

    protected TextView payerNameTV;

    public String getFragmentTitle() {
        return getString(R.string.action_cash);
    }

    public void onAttach( Activity activity ) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so subclasses can use the controller from their own
        // onCreate onward.
        cashierPayController = (( CashierPayControllerProvider ) activity).getCashierPayController();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        response = arguments.getParcelable("preOrderResponse");
    }

    /**
     * 设置金额和付款人名称显示
     *
     * @param view            支付等待页整体 view
     */
    protected void setupAmountAndNameView(View view, boolean showScanHint, boolean showWallet) {
        // The view passed in must contain pay_amount and payer_name. Both flags are only forwarded
        // to CashierUiUtil.buildQrCodeHint.
        payAmountTV = (TextView) view.findViewById(R.id.pay_amount);
        payerNameTV = (TextView) view.findViewById(R.id.payer_name);
        // Uses response.amount, so it must run after onCreate has read the arguments.
        payAmountTV.setText(StringFormatUtil.processAmount(response.amount));
        // The text set here is the scan hint built from the two flags, not a name from the
        // response.
        payerNameTV.setText(CashierUiUtil.buildQrCodeHint(getActivity(), showScanHint, showWallet));
    }

    /**
     * No-op defaults for subclasses to override.
     */
    public void onPayAccept( CashierOrderAndPayResponse orderAndPayResponse ) {

    }

    public void onPayFinish( final CashierOrderAndPayResponse orderAndPayResponse ) {

    }

    @Override
    public void onPayUnknown() {

    }

    @Override
    public void onOrderAndPay() {

    }

    /**
     * Must be implemented by any activity that hosts these fragments; onAttach casts to it.
     */
    public interface CashierPayControllerProvider {

        PayController getCashierPayController();
    }
}
