/*
 * Plays one short audio asset per sound type, keeping a single MediaPlayer in a lazily built
 * singleton. playSound checks the sound-effect setting and a per-type played flag, then opens the
 * asset and replaces any current player with a new one. PlayerCompletionListener and stopSound
 * release the player, and resetPlayedTypes allows each type to play again.
 */
package com.alipay.m.cashier.ui.logging;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.settings.extservice.SystemSettingsService;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.IOException;

public class SoundEffectPlayer {
    public static final String LOG_TAG = "CashierMediaPlayer";
    private static SoundEffectPlayer instance;
    /**
     * Only types 2 and 0 have asset files; any other type opens nothing.
     */
    private static final SparseArray<String> soundFileNames = new SparseArray<>();
    private MediaPlayer mediaPlayer;
    /**
     * Set after start succeeds and cleared by PlayerCompletionListener; stopSound checks it before
     * stopping.
     */
    boolean playing = false;
    /**
     * Records which types have played; each type plays at most once until resetPlayedTypes clears
     * this.
     */
    private SparseBooleanArray playedTypes = new SparseBooleanArray();
    private SystemSettingsService settingsService = AlipayMerchantApplication.getInstance()
            .getMicroApplicationContext().getExtServiceByInterface(SystemSettingsService.class.getName());

    static {
        soundFileNames.put(2, "sound_pay_channel_voice.mp3");
        soundFileNames.put(0, "qr_code_pay_channel_voice.mp3");
    }

    private SoundEffectPlayer() {
    }

    public static SoundEffectPlayer getInstance() {
        if (instance == null) {
            instance = new SoundEffectPlayer();
        }
        return instance;
    }

    public void resetPlayedTypes() {
        this.playedTypes.clear();
    }

    /**
     * Returns null for a type with no file name or when the asset can't be opened. The IOException
     * is swallowed.
     */
    private AssetFileDescriptor openSoundFile(int soundType) {
        try {
            String fileName = soundFileNames.get(soundType);
            if (fileName != null) {
                return AlipayMerchantApplication.getInstance().getBaseContext().getAssets().openFd(fileName);
            }
        } catch (IOException e) {
        }
        return null;
    }

    private void playDescriptor(AssetFileDescriptor descriptor) {
        if (descriptor != null) {
            try {
                // A new MediaPlayer is built for every sound. Any earlier player is stopped if
                // still playing and then released, so only one sound plays at a time.
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = new MediaPlayer();
                } else {
                    if (this.playing) {
                        this.mediaPlayer.stop();
                    }
                    this.mediaPlayer.release();
                    this.mediaPlayer = new MediaPlayer();
                }
                this.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                // prepare blocks the calling thread until the asset is ready.
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                this.playing = true;
            } catch (Exception e) {
                LogCatLog.e("CashierMediaPlayer", e);
            } finally {
                // The player keeps its own copy of the descriptor once setDataSource returns.
                try {
                    descriptor.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void playSound(int soundType) {
        if (this.settingsService.isSoudEffectEabled() && !this.playedTypes.get(soundType, false)) {
            AssetFileDescriptor descriptor = openSoundFile(soundType);
            if (descriptor != null) {
                playDescriptor(descriptor);
            } else {
                LogCatLog.w("CashierMediaPlayer", "没有该类型 :" + soundType + "的声音文件");
            }
            // The type is marked as played even when no file exists, so a missing type logs its
            // warning only once.
            this.playedTypes.put(soundType, true);
        }
    }

    /**
     * Does nothing after playback has completed, because the completion listener already released
     * that player and cleared playing.
     */
    public void stopSound() {
        if (this.mediaPlayer != null && this.playing) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }
}
