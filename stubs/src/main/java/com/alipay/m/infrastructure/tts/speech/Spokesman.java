package com.alipay.m.infrastructure.tts.speech;

import android.speech.tts.TextToSpeech;

import com.alipay.m.infrastructure.AlipayMerchantApplication;

/**
 * Stand-in for the merchant platform's voice announcer: reads text aloud through the system's
 * TextToSpeech, created on first use. Text given before the engine is ready is spoken once it is.
 * The state belongs to the current application instance and starts over with a new one.
 */
public class Spokesman {
    private static AlipayMerchantApplication app;
    private static TextToSpeech tts;
    private static boolean ready;
    private static String pendingText;
    private static String lastSpokenText;

    public static synchronized void speak(String text) {
        bind();
        lastSpokenText = text;
        if (tts == null) {
            tts = new TextToSpeech(app, status -> onInit(status));
        }
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        } else {
            pendingText = text;
        }
    }

    private static synchronized void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pendingText != null) {
            tts.speak(pendingText, TextToSpeech.QUEUE_ADD, null, null);
        }
        pendingText = null;
    }

    /** Platform side: the last text handed to speak, or null. */
    public static synchronized String getLastSpokenText() {
        bind();
        return lastSpokenText;
    }

    private static void bind() {
        if (app != AlipayMerchantApplication.getInstance()) {
            app = AlipayMerchantApplication.getInstance();
            tts = null;
            ready = false;
            pendingText = null;
            lastSpokenText = null;
        }
    }
}
