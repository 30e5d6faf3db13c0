/*
 * Runs the payment-collection screen. It reads the preorder response from the intent and drives a
 * PayController whose PayStateListener callbacks update the message line and are passed on to the
 * current fragment. Soundwave, QR-code and scan fragments are swapped in one container and found
 * by tag. tradeEstablished decides whether back opens the cancel dialog or only pops the scan
 * fragment. If state is saved while scanning, recreation shows just a restore dialog with no
 * layout. A finished payment goes to the service callback and, for some orders, to
 * CashierResultActivity.
 */
package com.alipay.m.cashier.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.service.CashierServiceManager;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.ui.logging.PayChannelController;
import com.alipay.m.cashier.ui.logging.PayController;
import com.alipay.m.cashier.ui.logging.PayStateListener;
import com.alipay.m.cashier.ui.logging.SoundEffectPlayer;
import com.alipay.m.cashier.ui.fragments.CashierWaitingBaseFragment.CashierPayControllerProvider;
import com.alipay.m.cashier.ui.fragments.CashierWaitingQrcodeFragment;
import com.alipay.m.cashier.ui.fragments.CashierWaitingQrcodeFragment.BitmapProvider;
import com.alipay.m.cashier.ui.fragments.CashierWaitingQrcodeFragment.ScanButtonClickListener;
import com.alipay.m.cashier.ui.fragments.CashierWaitingSoundwaveFragment;
import com.alipay.m.cashier.util.CashierNavigator;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.common.component.BaseActionBarActivity;
import com.alipay.m.common.utils.DialogHelper;
import com.alipay.m.common.utils.DisplayWindowUtils;
import com.alipay.m.common.utils.QrcodeGenerator;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.m.scan.huoyan.model.DecodeCallback;
import com.alipay.m.scan.huoyan.model.DecodeRequest;
import com.alipay.m.scan.huoyan.ui.OcrDecodeFragment;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;

/**
 * 收款页面 Activity
 *
 */
public class CashierProcessActivity extends BaseActionBarActivity implements PayStateListener,
        CashierPayControllerProvider,
        BitmapProvider, ScanButtonClickListener,
        DecodeCallback {
    public static final String LOG_TAG = "CashierProcessActivity";
    private static final String SOUNDWAVE_TAG = "soundwave";
    private static final String QRCODE_TAG = "qrcode";
    private static final String SCAN_TAG = "scan";
    /**
     * The QR image side is 60% of the window width.
     */
    private static final float QR_SIZE_RATIO = 0.6f;
    private static final String TRADE_ESTABLISHED_KEY =
            "CashierProcessActivity" + "tradeEstablished";
    /**
     * soundWaveToggle and preorderResponse are package-visible because the listener classes in
     * this package read them.
     */
    ToggleButton soundWaveToggle;
    CashierPreorderResponse preorderResponse;
    private TextView messageView;
    private FragmentManager fragmentManager;
    private PayController payController;
    /**
     * True while a waiting fragment is shown or a payment was accepted; set false only when the
     * scanner opens. onBackPressed uses it to choose between the cancel dialog and popping the
     * scanner.
     */
    private boolean tradeEstablished;
    /**
     * Set when the saved bundle came from a scan-time save. On that path no layout, fragment
     * manager or wake lock is set up.
     */
    private boolean scanRestored;
    /**
     * Created only on the normal creation path, so it stays null after a scan restore; onResume
     * and onPause check for that.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Generated QR bitmaps keyed by code content. Entries are only added in this class, never
     * removed.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private ScanCountdownTask scanTask = new ScanCountdownTask(this, 1);
    /**
     * Holds the available channels and the current mode, and is saved and restored with the
     * bundle.
     */
    private PayChannelController modeState = new PayChannelController();


    private void setActionBarVisible(boolean visible) {
        ActionBar bar = getSupportActionBar();
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }

    private void initPayController() {
        // Lazy so the controller exists no matter who asks first. Fragments restored during
        // super.onCreate may call getCashierPayController before onCreate reaches its own setup.
        if (preorderResponse == null) {
            preorderResponse = getIntent().getParcelableExtra("preOrderResponse");
        }
        if (payController == null) {
            payController = new PayController(this, preorderResponse, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPayController();
        CashierBehaviorLogger.logProcessActivityCreate();
        // SCAN_TAG appears only when onSaveInstanceState wrote it in place of all other state.
        scanRestored = savedInstanceState != null && savedInstanceState.containsKey(SCAN_TAG);
        if (scanRestored) {
            // This branch sets no content view, so messageView, soundWaveToggle and
            // fragmentManager stay null.
            showRestoreDialog();
        } else {
            setContentView(R.layout.activity_cashier_process);
            setupActionBar();
            CashierBehaviorLogger.setTradeNo("");
            CashierBehaviorLogger.setOutTradeNo(preorderResponse.outTradeNo);
            fragmentManager = getSupportFragmentManager();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A full wake lock, acquired in onResume and released in onPause, so it is held only
            // while the page is in the foreground.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, LOG_TAG);
            if (savedInstanceState != null) {
                CashierBehaviorLogger.logProcessActivityRestore();
                // The framework restores the fragments itself, so only the flag, controller and
                // mode state are read back and showFragment is not called.
                tradeEstablished = savedInstanceState.getBoolean(TRADE_ESTABLISHED_KEY);
                payController.restoreState(savedInstanceState);
                modeState.restoreState(savedInstanceState);
            } else {
                // On a fresh start the played-sound record is cleared and the channels refreshed
                // before showing the fragment for the current mode.
                SoundEffectPlayer.getInstance().resetPlayedTypes();
                modeState.refreshChannels();
                showFragment(modeState.isSoundWave());
            }
            // Runs after any restore so the toggle, message line and dialogs reflect the restored
            // controller state.
            initViews();
        }
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.message);
        soundWaveToggle = (ToggleButton) findViewById(R.id.sound_wave_toggleButton);
        soundWaveToggle.setChecked(modeState.isSoundWave());
        // Switching is possible only with more than one channel. Otherwise the toggle is hidden
        // but keeps its space (INVISIBLE).
        if (modeState.getChannelCount() > 1) {
            soundWaveToggle.setOnCheckedChangeListener(new SoundWaveCheckListener(this));
            soundWaveToggle.setOnClickListener(new SoundWaveToggleListener(this));
        } else {
            soundWaveToggle.setVisibility(View.INVISIBLE);
        }
        // Order-and-pay and accepted states both show the message line; an accepted payment also
        // locks the toggle.
        if (payController.isOrderAndPayed()) {
            messageView.setVisibility(View.VISIBLE);
        }
        if (payController.isPayAccepted()) {
            messageView.setVisibility(View.VISIBLE);
            soundWaveToggle.setClickable(false);
        }
        // A quit or unknown-payment state saved before recreation brings its dialog back.
        if (payController.isQuit()) {
            showCancelDialog();
        }
        if (payController.isPayUnknown()) {
            showUnknownPayDialog();
        }
    }

    final void showFragment(boolean checked) {
        // Showing a waiting fragment always re-enables the cancel dialog on back. true gives the
        // soundwave fragment and false the QR-code fragment, each replacing the container under
        // its own tag.
        tradeEstablished = true;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (checked) {
            CashierWaitingSoundwaveFragment fragment =
                    CashierWaitingSoundwaveFragment.getInstance(preorderResponse);
            ft.replace(R.id.cashier_fragment, fragment, SOUNDWAVE_TAG);
        } else {
            CashierWaitingQrcodeFragment fragment =
                    CashierWaitingQrcodeFragment.getInstance(preorderResponse);
            ft.replace(R.id.cashier_fragment, fragment, QRCODE_TAG);
        }
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // While scanning (type 3), or after a scan restore, only SCAN_TAG is written and super is
        // skipped, so no view or fragment state is saved. The next creation then takes the
        // restore-dialog path.
        if (scanRestored || getFragmentType() == 3) {
            outState.putBoolean(SCAN_TAG, true);
        } else {
            super.onSaveInstanceState(outState);
            outState.putBoolean(TRADE_ESTABLISHED_KEY, tradeEstablished);
            payController.saveState(outState);
            modeState.saveState(outState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // The up button follows the same logic as the back key.
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CashierBehaviorLogger.logProcessResume();
        // The null check covers the scan-restore path, where no wake lock was created.
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        payController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CashierBehaviorLogger.logProcessPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
        payController.onPause();
    }

    @Override
    public PayController getCashierPayController() {
        // Called by the waiting fragments; it initializes on demand for the same reason as in
        // onCreate.
        initPayController();
        return payController;
    }

    @Override
    public void onScanButtonClick() {
        // Clearing the flag makes back pop the scanner instead of opening the cancel dialog.
        tradeEstablished = false;
        DecodeRequest request = new DecodeRequest();
        request.setFromAlbum(false);
        request.setInputButtonText(getString(R.string.input_pay_code));
        request.setUiType(1);
        request.setResultType(1);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        OcrDecodeFragment scanFragment = OcrDecodeFragment.getInstance(request);
        ft.replace(R.id.cashier_fragment, scanFragment, SCAN_TAG);
        // The back stack entry is what lets popBackStack in onBackPressed put the previous waiting
        // fragment back.
        ft.addToBackStack(null);
        ft.commit();

        // The action bar and toggle are hidden while the scanner fills the screen; onBackPressed
        // shows them again.
        setActionBarVisible(false);
        soundWaveToggle.setVisibility(View.INVISIBLE);

        scanTask.start();
    }

    /* DecodeCallback */

    public void onDecodeStart() {

    }

    public void onDcodeCancel() {

    }

    /**
     * The decoded text is wrapped as OtpData of type "barcode" and handed to the controller.
     * matchType is only logged, and true is always returned.
     */
    public boolean onDecodeResult(String code, int matchType) {
        CashierBehaviorLogger.logProcessDecodeResult(matchType);
        OtpData otpData = new OtpData();
        otpData.setData(code);
        otpData.setType("barcode");

        payController.payWithOtp(otpData);
        return true;
    }

    /* end DecodeCallback */

    @Override
    public void onPayAccept(CashierOrderAndPayResponse response) {
        // Locks the toggle, re-enables the cancel dialog on back, and shows a waiting message with
        // the payer name. The response is then passed to the current fragment when it is itself a
        // PayStateListener.
        LogCatLog.d("DataController", "onPayAccept");
        soundWaveToggle.setClickable(false);
        tradeEstablished = true;
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(CashierUiUtil.buildWaitingToast(this, response.payerName));
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof PayStateListener) {
            PayStateListener listener = (PayStateListener) fragment;
            listener.onPayAccept(response);
        }
    }

    @Override
    public void onOrderAndPay() {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText("正在加载...");
    }

    @Override
    public void onPayUnknown() {
        showUnknownPayDialog();
    }

    @Override
    public void onPayFinish(CashierOrderAndPayResponse response) {
        // A blank pay amount is filled with the preorder amount before the response is reported.
        if (StringUtil.isBlank(response.payAmount)) {
            // predictive amount
            response.payAmount = preorderResponse.amount;
        }
        // The service callback gets the response before this page finishes. The result page opens
        // only when the response is marked as not handled and the order type is not ORDER_DTX.
        CashierServiceManager.getInstance().getCallback().onResult(response);
        finish();
        if (response.resultHandled == CashierOrderAndPayResponse.RESULT_NOT_HADNLED && preorderResponse.type != CashierOrderAndPayRequest.ORDER_DTX) {
            Intent intent = new Intent(this, CashierResultActivity.class);
            intent.putExtra("OrderAndPaymentResponse", response);
            startActivity(intent);
        }
    }

    final int getFragmentType() {
        // Checks soundwave first, then scan: 1 for soundwave, 3 for scan, and 2 otherwise,
        // including when no fragment is found. Saving and the logs depend on these values.
        Fragment fragment = fragmentManager.findFragmentByTag(SOUNDWAVE_TAG);
        if (fragment != null) {
            return 1;
        } else {
            fragment = fragmentManager.findFragmentByTag(SCAN_TAG);
            if (fragment != null) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    private Fragment getCurrentFragment() {
        // Looks up soundwave, then scan, then QR code, and returns null if none of the tags is
        // present.
        Fragment fragment = fragmentManager.findFragmentByTag(SOUNDWAVE_TAG);
        if (fragment == null) {
            fragment = fragmentManager.findFragmentByTag(SCAN_TAG);
        }
        if (fragment == null) {
            fragment = fragmentManager.findFragmentByTag(QRCODE_TAG);
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        CashierBehaviorLogger.logProcessBackPressed(getFragmentType());
        // A non-scan page opens the cancel dialog. While scanning, back pops the scanner, restores
        // the toggle (only with more than one channel) and the action bar, and sets the flag
        // again.
        if (tradeEstablished) {
            showCancelDialog();
        } else {
            CashierBehaviorLogger.logProcessBackNotShowDialog();
            tradeEstablished = true;
            fragmentManager.popBackStack();
            if (modeState.getChannelCount() > 1) {
                soundWaveToggle.setVisibility(View.VISIBLE);
            }
            setActionBarVisible(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Key-down of back is consumed and tracked here, so its key-up calls onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Quits the payment before showing the dialog. The first button opens the bill list, labelled
     * by whether the operator is an admin, and the second leaves for the bench. The other alert
     * options are passed as fixed values.
     */
    public void showCancelDialog() {
        CashierBehaviorLogger.logProcessBackPressedDialog(getFragmentType());
        payController.quitPay();
        DialogInterface.OnClickListener listener = new ExitCashierListener(this);
        DialogInterface.OnClickListener goToBillListener = new GoToBillListener(this);
        DialogHelper dialogHelper = new DialogHelper(this);
        View cancelDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_cashier, null);
        dialogHelper.alert(null, null,
                getString(CashierNavigator.isOperatorAdmin() ? R.string.goto_bill : R.string.goto_bill_operator),
                goToBillListener, getString(R.string.goto_bench), listener, false, cancelDialogView, false,false);
    }

    /**
     * Also quits the payment, but offers only the bill-list button and no way back to the bench.
     */
    public void showUnknownPayDialog() {
        CashierBehaviorLogger.logProcessUnknownDialog(getFragmentType());
        payController.quitPay();
        PayUnknownListener payUnknownListener = new PayUnknownListener(this);
        DialogHelper dialogHelper = new DialogHelper(this);
        View cancelDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_cashier, null);
        dialogHelper.alert(null, null,
                getString(CashierNavigator.isOperatorAdmin() ? R.string.goto_bill : R.string.goto_bill_operator),
                payUnknownListener, null, null, false, cancelDialogView, false,false);
    }

    public void showRestoreDialog() {
        DialogInterface.OnClickListener listener = new RestoreDialogListener(this);
        // Uses the base class's dialog helper because on this path none of the page's views exist;
        // the only button opens the bill list.
        mDialogHelper.alert(null, getString(R.string.dialog_msg_restore),
            getString(CashierNavigator.isOperatorAdmin() ? R.string.goto_bill : R.string.goto_bill_operator),
            listener, null, null, false, null, false, false);
    }

    @Override
    public Bitmap getBitmap(String codeContent) {
        Bitmap bitmap;
        // A cached bitmap is returned as is. Otherwise the QR image is generated at 60% of window
        // width with the logo and cached. Any exception yields null and caches nothing, so the
        // next call tries again.
        if (bitmapCache.containsKey(codeContent)) {
            bitmap = bitmapCache.get(codeContent);
        } else {
            try {
                Bitmap logo = ((BitmapDrawable) getResources().getDrawable(
                        R.drawable.code_logo)).getBitmap();
                int width = DisplayWindowUtils.getWindowWidthByPercent(
                        this, QR_SIZE_RATIO);
                bitmap = QrcodeGenerator.createQrImage(width, codeContent, logo);
                bitmapCache.put(codeContent, bitmap);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap;
    }

}
