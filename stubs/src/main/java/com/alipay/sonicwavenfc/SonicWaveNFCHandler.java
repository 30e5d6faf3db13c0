package com.alipay.sonicwavenfc;

/**
 * Stand-in for the sound-wave SDK's callbacks for receiving and sending data. Sound levels arrive
 * as decimal text.
 */
public interface SonicWaveNFCHandler {
    void onReceiveDataStarted();

    void onReceiveDataInfo(String level);

    void onDataReceived(String data);

    void onReceiveDataTimeout();

    void onReceiveDataFailed(int errorCode);

    void onSendDataStarted();

    void onSendDataInfo(String level);

    void onSendDataTimeout();

    void onSendDataFailed(int errorCode);
}
