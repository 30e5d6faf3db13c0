/*
 * Shows a preorder's QR code and waits for payment. The host activity must implement
 * ScanButtonClickListener and BitmapProvider, cast in onAttach, as well as the base's controller
 * provider. A PayQrcodeWaitingController is created in onCreate, started in onResume and stopped
 * in onPause, and each start also tells the shared PayController to begin polling. For ORDER_DTX
 * responses the bar-code panel is hidden and barCodeButton stays unset. Otherwise the button
 * forwards clicks to the host and becomes unclickable once payment is accepted.
 */
package com.alipay.m.cashier.ui.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.ui.logging.WaitingController;
import com.alipay.m.infrastructure.utils.ImageUtil;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.mobile.common.utils.StringUtils;

public class CashierWaitingQrcodeFragment extends CashierWaitingBaseFragment {

    public static final String TAG = "CashierWaitingQrcodeFragment";
    private ImageView qrCodeImageView;
    private ImageView noQrcodeImageView;
    private Button barCodeButton;

    private PayQrcodeWaitingController payQrcodeWaitingController;
    ScanButtonClickListener scanButtonListener;
    private BitmapProvider bitmapProvider;

    /**
     * The key must match the one the base class reads in onCreate.
     */
    public static CashierWaitingQrcodeFragment getInstance( CashierPreorderResponse response ) {
        CashierWaitingQrcodeFragment fragment = new CashierWaitingQrcodeFragment();
        Bundle args = new Bundle();
        args.putParcelable("preOrderResponse", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach(activity);
        // A host that lacks either interface makes these casts throw ClassCastException at attach
        // time.
        scanButtonListener = ( ScanButtonClickListener ) getActivity();
        bitmapProvider = ( BitmapProvider ) getActivity();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        CashierBehaviorLogger.logQrcodeFragmentCreate();
        // Created once per fragment instance and reused across every resume and pause.
        payQrcodeWaitingController = new PayQrcodeWaitingController(this, 0);
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_waiting_qrcode, container, false);
        setupView(view);
        // Covers acceptance that happened before this view was created. onPayAccept handles
        // acceptance while the view is shown. Type 3 has no scan button, as in onPayAccept.
        if (cashierPayController.isPayAccepted() && response.type != CashierOrderAndPayRequest.ORDER_DTX) {
            barCodeButton.setClickable(false);
        }
        return view;
    }

    /**
     * 设置 view
     *
     * @param view
     */
    protected void setupView(View view) {
        qrCodeImageView = (ImageView) view.findViewById(R.id.qrCodeImage);
        noQrcodeImageView = (ImageView) view.findViewById(R.id.no_qrcode_image);
        // Starts invisible and is made visible only when no QR code is available.
        noQrcodeImageView.setVisibility(View.INVISIBLE);
        if (response.type == CashierOrderAndPayRequest.ORDER_DTX) {
            View barCodePanel = view.findViewById(R.id.bar_code);
            barCodePanel.setVisibility(View.INVISIBLE);
        } else {
            // Assigned only in this branch, so any later use of barCodeButton must first rule out
            // ORDER_DTX, as onCreateView and onPayAccept do.
            barCodeButton = (Button) view.findViewById(R.id.bar_code_button);
            barCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    CashierBehaviorLogger.logQrcodeScanButtonClick();
                    scanButtonListener.onScanButtonClick();
                }
            });
        }

        // Both qrCode and qrUrl must be non-blank. A bitmap from the host is used when it returns
        // one; on null the image is loaded from qrUrl, and the placeholder stays invisible rather
        // than gone.
        if (StringUtils.isNotBlank(response.qrCode) && StringUtil.isNotBlank(response.qrUrl)) {
            // 获取二维码成功
            Bitmap bitmap = bitmapProvider.getBitmap(response.qrCode);
            if (null != bitmap) {
                qrCodeImageView.setImageBitmap(bitmap);
                qrCodeImageView.setVisibility(View.VISIBLE);
                noQrcodeImageView.setVisibility(View.GONE);
            } else {
                ImageUtil.loadImageFromUrl(qrCodeImageView, response.qrUrl);
            }
            // The wallet flag is true only when a QR code exists; both branches show the scan
            // hint.
            setupAmountAndNameView(view, true, true);
        } else {
            // 获取二维码失败
            qrCodeImageView.setVisibility(View.GONE);
            noQrcodeImageView.setVisibility(View.VISIBLE);
            setupAmountAndNameView(view, true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        payQrcodeWaitingController.start();
        CashierBehaviorLogger.logQrcodeFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors start in onResume, so the waiting controller is stopped whenever the fragment
        // leaves the foreground.
        payQrcodeWaitingController.stop();
        CashierBehaviorLogger.logQrcodeFragmentPause();
    }

    @Override
    public void onPayAccept( CashierOrderAndPayResponse orderAndPayResponse ) {
        // Only the response's type is checked here. barCodeButton is null for ORDER_DTX, so this
        // check is what keeps the call from failing.
        if (orderAndPayResponse.type != CashierOrderAndPayRequest.ORDER_DTX)
            barCodeButton.setClickable(false);
    }

    /**
     * Returns a bitmap for the QR string or null. Null makes setupView fall back to loading the QR
     * URL.
     */
    public interface BitmapProvider {

        Bitmap getBitmap( String qrCode );
    }

    public static class PayQrcodeWaitingController extends WaitingController {

        /**
         * Kept so start can reach the fragment's shared PayController.
         */
        final CashierWaitingQrcodeFragment fragment;

        public PayQrcodeWaitingController(CashierWaitingQrcodeFragment fragment, int payType) {
            super(payType);
            this.fragment = fragment;
        }

        @Override
        public void start() {
            super.start();
            // Runs after the base start on every resume, so polling is requested again each time
            // the fragment returns to the foreground.
            fragment.cashierPayController.beginPolling();
        }
    }

    public interface ScanButtonClickListener {
        void onScanButtonClick();
    }
}
