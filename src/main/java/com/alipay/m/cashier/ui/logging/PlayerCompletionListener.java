/*
 * When playback ends, resets and releases the finished MediaPlayer and clears the owner's playing
 * flag.
 */
package com.alipay.m.cashier.ui.logging;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final SoundEffectPlayer player;

    PlayerCompletionListener(SoundEffectPlayer soundEffectPlayer) {
        this.player = soundEffectPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
        // With playing false, stopSound leaves the released player alone, and playDescriptor skips
        // stop before its release.
        this.player.playing = false;
    }
}
