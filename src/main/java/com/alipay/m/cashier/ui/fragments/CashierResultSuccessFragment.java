/*
 * Shows the payment-success screen for a response passed to getInstance, and sends a local
 * CASHIER_SUCCESS_ACTION broadcast every time its view is created. setupViews fills in payer and
 * paid amount, and shows order amount, discount and shortened discount names only when
 * discountInfo exists. It then picks the buttons. Near the quota limit, an admin gets a right
 * button that applies for a contract promotion plus a left back button. In every other case the
 * left button is hidden, the right one goes back, and non-admins near the limit see a notice.
 */
package com.alipay.m.cashier.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.CashierNavigator;
import com.alipay.m.common.component.BaseActionBarFragment;
import com.alipay.m.infrastructure.utils.StringFormatUtil;
import com.alipay.m.infrastructure.utils.StringUtil;

public class CashierResultSuccessFragment  extends BaseActionBarFragment {

    private CashierOrderAndPayResponse orderAndPayResponse;
    /**
     * Longer discount names are cut to their first 9 characters plus "...", so a 12-character name
     * shows 9 characters and the ellipsis.
     */
    private static final int DISCOUNT_NAMES_MAX_LENGTH = 9;

    @Override
    public String getFragmentTitle() {
        return getString(R.string.action_cash);
    }

    public static CashierResultSuccessFragment getInstance( CashierOrderAndPayResponse response) {
        CashierResultSuccessFragment fragment = new CashierResultSuccessFragment();
        Bundle args = new Bundle();
        args.putParcelable("OrderAndPaymentResponse", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        CashierBehaviorLogger.logResultSuccessFragmentCreate();
        Bundle arguments = getArguments();
        orderAndPayResponse = arguments.getParcelable("OrderAndPaymentResponse");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_success, container, false);
        setupViews(view);
        // Runs in onCreateView, so each recreation of the view broadcasts success again.
        sendSuccessBroadcast();
        return view;
    }

    private void sendSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("CASHIER_SUCCESS_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * With a discount, the shown amount is payAmount minus the discount; for example "100.00" and
     * "12.50" give 87.5 before formatting. A null or non-numeric string makes the parse throw.
     */
    private String getFormattedAmount() {
        if (orderAndPayResponse.discountInfo != null) {
            Double discount = Double.parseDouble(orderAndPayResponse.discountInfo.getDiscountAmount());
            Double actual = Double.parseDouble(orderAndPayResponse.payAmount);
            return StringFormatUtil.getMoneyFormatString(actual - discount);
        } else {
            return StringFormatUtil.getMoneyFormatString(Float.valueOf(orderAndPayResponse.payAmount));
        }
    }

    private void setupViews( View view ) {

        TextView payer = (TextView) view.findViewById(R.id.tv_payer_name);
        payer.setText(orderAndPayResponse.payerName);


        TextView amount = (TextView) view.findViewById(R.id.tv_amount);
        amount.setText(getFormattedAmount());

        // Without discountInfo only payer, paid amount and buttons remain visible.
        if (orderAndPayResponse.discountInfo == null) {
            view.findViewById(R.id.order_amount_panel).setVisibility(View.GONE);
            view.findViewById(R.id.discount_amount_panel).setVisibility(View.GONE);
            view.findViewById(R.id.discount_names_panel).setVisibility(View.GONE);
        } else {
            TextView orderAmount = (TextView) view.findViewById(R.id.tv_order_amount);
            TextView discountAmount = (TextView) view.findViewById(R.id.tv_discount_amount);
            TextView discountName = (TextView) view.findViewById(R.id.tv_discount_name);

            // The order amount is the raw payAmount before the discount. In the example above the
            // panels show 100.00 ordered and 12.50 discount, against 87.5 paid.
            orderAmount.setText(StringFormatUtil.getMoneyFormatString(Float.valueOf(orderAndPayResponse.payAmount)));
            discountAmount.setText(StringFormatUtil.getMoneyFormatString(Float.valueOf(orderAndPayResponse.discountInfo.getDiscountAmount())));

            // Blank names hide only the names panel; the order and discount panels stay visible.
            if (StringUtil.isNotBlank(orderAndPayResponse.discountInfo.getDiscountNames())) {
                if (orderAndPayResponse.discountInfo.getDiscountNames().length() <= DISCOUNT_NAMES_MAX_LENGTH) {
                    discountName.setText(orderAndPayResponse.discountInfo.getDiscountNames());
                } else {
                    discountName.setText(StringUtil.left(orderAndPayResponse.discountInfo.getDiscountNames(), DISCOUNT_NAMES_MAX_LENGTH) + "...");
                }
            } else {
                view.findViewById(R.id.discount_names_panel).setVisibility(View.GONE);
            }
        }

        Button leftButton = (Button) view.findViewById(R.id.left_button);
        Button rightButton = (Button) view.findViewById(R.id.right_button);
        TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);

        // quotaAlert 1 marks the near-limit case. Only admins get the promotion action; other
        // operators get just the notice text.
        if (orderAndPayResponse.quotaAlert == 1) {
            if (CashierNavigator.isOperatorAdmin()) {
                CashierBehaviorLogger.logResultSuccessFragmentNearPayLimit();
                tvNotice.setText(R.string.expand_limit_info_admin);
                rightButton.setText(R.string.btn_expand_limit);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CashierBehaviorLogger.logResultSuccessFragmentGotoSign();
                        CashierNavigator.applyForContractPromotion();
                    }
                });
                // 商家，提示
                setupBottomButton(leftButton);
                // Returning here skips hiding the left button, so admins near the limit see both
                // buttons.
                return;
            }
            // 店员，提示
            tvNotice.setText(R.string.expand_limit_info_operator);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
        // Reached for non-admins near the limit, who see the notice, and for anyone without a
        // quota alert, whose notice is hidden.
        leftButton.setVisibility(View.GONE);
        setupBottomButton(rightButton);
    }

    private void setupBottomButton(Button button) {

        // The label is goto-bench only for an admin on a non-H5 order and finish otherwise. Both
        // labels just call onBackPressed.
        if (orderAndPayResponse.type == CashierOrderAndPayRequest.ORDER_H5 || !CashierNavigator.isOperatorAdmin()) {
            button.setText(R.string.finish);
        } else {
            button.setText(R.string.goto_bench);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

}
