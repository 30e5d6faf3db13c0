/*
 * Shows the sound-wave payment waiting screen and listens for a pay code sent as sound, which it
 * passes on to the pay controller as a one-time-password payment. The fragment owns a single
 * SonicWaveNFC receiver and an inner controller that is both the receiver's callback handler and
 * the waiting animation driver. Listening starts on each resume unless the order is already paid,
 * and stops on pause or once a payment is accepted. setupView must run before any callback or
 * stop, because it is where the controller's animator is created.
 */
package com.alipay.m.cashier.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.ui.logging.SoundwaveAnimator;
import com.alipay.m.cashier.ui.logging.WaitingController;
import com.alipay.sonicwavenfc.SonicWaveNFC;
import com.alipay.sonicwavenfc.SonicWaveNFCHandler;

public class CashierWaitingSoundwaveFragment extends CashierWaitingBaseFragment {

    public static final String TAG = "CashierWaitingSoundwaveFragment";
    private static final int RECEIVE_TIMEOUT_MS = 6000;

    private SonicWaveNFC sonicWaveNFC;

    private ViewGroup soundwaveArea;
    private SonicWaveWaitingController waitingController;

    /**
     * Puts the preorder response into the fragment arguments under "preOrderResponse", so it
     * survives fragment re-creation.
     */
    public static CashierWaitingSoundwaveFragment getInstance(CashierPreorderResponse preOrderResponse){
        CashierWaitingSoundwaveFragment fragment = new CashierWaitingSoundwaveFragment();
        Bundle args = new Bundle();
        args.putParcelable("preOrderResponse", preOrderResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashierBehaviorLogger.logSoundwaveFragmentCreate();
        // The controller is created before the view exists; its animator is attached later in
        // setupView.
        waitingController = new SonicWaveWaitingController(2);
        sonicWaveNFC = SonicWaveNFC.getInstance();
        // The receiver is a shared instance and is initialised against the hosting activity on
        // every create.
        sonicWaveNFC.initSonicWaveNFC(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_waiting_soundwave, container, false);
        setupView(rootView);
        return rootView;
    }

    protected void setupView(View rootView) {
        setupAmountAndNameView(rootView, false, true);
        soundwaveArea = (ViewGroup) rootView.findViewById(R.id.sound_sensor_area);

        // Hands the sensor area to the controller, which wraps it in a SoundwaveAnimator; stop()
        // and the receive callbacks dereference that animator.
        soundwaveArea.invalidate();
        waitingController.setSoundwaveView(soundwaveArea);
    }

    @Override
    public void onResume(){
        super.onResume();
        CashierBehaviorLogger.logSoundwaveFragmentResume();
        // Listening restarts on every resume, so returning from the background resumes detection
        // unless the order was already paid.
        startReceiving();
    }

    @Override
    public void onPause(){
        super.onPause();
        CashierBehaviorLogger.logSoundwaveFragmentPause();
        stopReceiving();
    }

    @Override
    public void onPayAccept(CashierOrderAndPayResponse response) {
        // Once a payment is accepted, receiving stops so no further pay code is submitted.
        stopReceiving();
    }

    /**
     * Skips listening entirely when the pay controller reports the order as paid, which also keeps
     * resume from reopening the microphone after payment.
     */
    private void startReceiving(){
        if(!cashierPayController.isOrderAndPayed()){
            sonicWaveNFC.startReceiveData(RECEIVE_TIMEOUT_MS, 18, getActivity(), waitingController);
            CashierBehaviorLogger.logSoundwaveStart();
        }
    }

    private void stopReceiving(){
        sonicWaveNFC.stopReceiveData();
        waitingController.stop();
        CashierBehaviorLogger.logSoundwaveStop();
    }

    /**
     * Inner non-static class so callbacks can reach the outer fragment's cashierPayController; it
     * receives receiver events and animates the sound level.
     */
    public class SonicWaveWaitingController extends WaitingController implements SonicWaveNFCHandler{

        private SoundwaveAnimator soundwaveAnimator;

        public SonicWaveWaitingController(int payType) {
            super(payType);
        }

        public void setSoundwaveView(View view) {
            soundwaveAnimator = new SoundwaveAnimator(view);
        }

        @Override
        public void stop() {
            super.stop();
            soundwaveAnimator.stop();
        }

        @Override
        public void onReceiveDataTimeout() {

        }

        /**
         * The animation and the waiting timer both start only when the receiver reports it has
         * really begun, not when startReceiveData is called.
         */
        @Override
        public void onReceiveDataStarted() {
            soundwaveAnimator.start();
            start();
        }

        /**
         * Each decoded pay code is logged, the animation is reset and the code is submitted as OTP
         * data of type "soundwave"; repeated codes are each submitted.
         */
        @Override
        public void onDataReceived(String payCode) {
            CashierBehaviorLogger.logSoundwaveDataReceived(payCode);
            soundwaveAnimator.resetAnimation();
            OtpData otpData = new OtpData();
            otpData.setData(payCode);
            otpData.setType("soundwave");
            cashierPayController.payWithOtp(otpData);
        }

        @Override
        public void onReceiveDataInfo(String level) {
            // Passes the receiver's level string straight to the animator to drive the wave
            // display.
            soundwaveAnimator.setSoundLevel(level);
        }

        @Override
        public void onReceiveDataFailed(int errorCode) {

        }

        @Override
        public void onSendDataStarted() {

        }

        @Override
        public void onSendDataTimeout() {

        }

        @Override
        public void onSendDataInfo(String level) {

        }

        @Override
        public void onSendDataFailed(int errorCode) {

        }
    }
}
