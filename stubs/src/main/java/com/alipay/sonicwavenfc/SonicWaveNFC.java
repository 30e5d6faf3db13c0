package com.alipay.sonicwavenfc;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the sound-wave SDK's receiver. There is no microphone: while receiving, the platform
 * side hands in what was heard through {@link #hearPayCode}; nothing heard within the timeout is
 * reported as a timeout on the main thread, and the session goes on listening with the same timeout
 * armed again. One receive session ends with its data or {@link #stopReceiveData}.
 */
public class SonicWaveNFC {
    private static final SonicWaveNFC INSTANCE = new SonicWaveNFC();

    private Handler mainHandler;
    private SonicWaveNFCHandler receiver;
    private int timeoutMs;
    private final Runnable timeout = () -> {
        mainHandler.postDelayed(this.timeout, timeoutMs);
        receiver.onReceiveDataTimeout();
    };

    public static SonicWaveNFC getInstance() {
        return INSTANCE;
    }

    /** Binds to the context's main thread and drops any session left from before. */
    public void initSonicWaveNFC(Context context) {
        stopReceiveData();
        mainHandler = new Handler(context.getMainLooper());
    }

    /** Starts listening for timeoutMs; mode is the SDK's receive mode and changes nothing here. */
    public void startReceiveData(int timeoutMs, int mode, Context context, SonicWaveNFCHandler handler) {
        stopReceiveData();
        receiver = handler;
        this.timeoutMs = timeoutMs;
        mainHandler.postDelayed(timeout, timeoutMs);
        handler.onReceiveDataStarted();
    }

    public void stopReceiveData() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(timeout);
        }
        receiver = null;
    }

    /** Platform side: true while a receive session is running. */
    public boolean isReceiving() {
        return receiver != null;
    }

    /**
     * Platform side: reports the heard sound levels, then the pay code, and ends the session.
     * Returns false (nothing reported) when not receiving.
     */
    public boolean hearPayCode(String payCode, int... levels) {
        SonicWaveNFCHandler handler = receiver;
        if (handler == null) {
            return false;
        }
        stopReceiveData();
        for (int level : levels) {
            handler.onReceiveDataInfo(String.valueOf(level));
        }
        handler.onDataReceived(payCode);
        return true;
    }
}
