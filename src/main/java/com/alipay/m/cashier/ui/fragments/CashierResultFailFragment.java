/*
 * Shows the payment-failure screen for a pay response given to getInstance, which stores it as a
 * Parcelable in the arguments so it survives fragment recreation. onCreate logs the screen and
 * reads the response back, and the layout's back button is labelled finish for H5 orders and
 * goto-bench otherwise. Either label just calls the activity's onBackPressed.
 */
package com.alipay.m.cashier.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.common.component.BaseActionBarFragment;

public class CashierResultFailFragment extends BaseActionBarFragment {

    private CashierOrderAndPayResponse orderAndPayResponse;

    @Override
    public String getFragmentTitle() {
        return getString(R.string.action_cash);
    }

    /**
     * Use this factory instead of the constructor: onCreate reads the response from the arguments
     * and would fail on a fragment created without them.
     */
    public static CashierResultFailFragment getInstance( CashierOrderAndPayResponse response) {
        CashierResultFailFragment fragment = new CashierResultFailFragment();
        Bundle args = new Bundle();
        args.putParcelable("OrderAndPaymentResponse", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashierBehaviorLogger.logResultFailFragmentCreate();
        Bundle arguments = getArguments();
        // The key must match the one written in getInstance.
        orderAndPayResponse = arguments.getParcelable("OrderAndPaymentResponse");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_fail, container, false);
        setupButton(view);
        return view;
    }

    private void setupButton(View view) {
        Button backButton = (Button) view.findViewById(R.id.backButton);
        // Only the label differs by order type; the click action is the same for both.
        if (orderAndPayResponse.type == CashierOrderAndPayRequest.ORDER_H5)
            backButton.setText(R.string.finish);
        else
            backButton.setText(R.string.goto_bench);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }
}
