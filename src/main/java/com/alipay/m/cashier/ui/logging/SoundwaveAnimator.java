package com.alipay.m.cashier.ui.logging;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.m.cashier.R;
import com.alipay.m.cashier.ui.view.DrawInduceView;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Draws the soundwave animation. A worker thread advances one frame every 100 ms and posts each
 * frame to handler; it ends a second after its loop stops. Because handler binds to the
 * constructing thread's looper, the animator must be built on the UI thread.
 */
public class SoundwaveAnimator {
    private static final String LOG_TAG = "CashierSoundwaveAnimator";
    private ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private AnimationRunner animationTask;
    private Future<?> animationFuture;
    private TextView statusText;
    private View rootView;
    DrawInduceView drawView;
    Handler handler = new Handler();
    /**
     * -1 means no frame sequence is in progress. The runner then picks the next one.
     */
    int frameCountdown = -1;
    int frameIndex = 0;
    int soundLevel = 0;
    boolean initialPhase = true;
    boolean needsStart = true;
    boolean stopped = false;
    boolean needsReset = false;

    public SoundwaveAnimator(View rootView) {
        this.rootView = rootView;
    }

    /**
     * A new DrawInduceView replaces the old one on every start, and the phase flags go back to
     * their initial values. needsStart is left to the loop, so a running loop is not doubled.
     */
    private void setupViews() {
        this.stopped = false;
        this.initialPhase = true;
        this.needsReset = false;
        this.rootView.setVisibility(View.VISIBLE);
        this.drawView = new DrawInduceView(this.rootView.getContext());
        LinearLayout drawInductionLayout = (LinearLayout) this.rootView.findViewById(R.id.drawInductionLayout);
        LogCatLog.d(LOG_TAG, "drawInductionLayout getWidth=" + drawInductionLayout.getWidth() + " drawInductionLayout getHeight=" + drawInductionLayout.getHeight());
        this.statusText = (TextView) this.rootView.findViewById(R.id.acousticSensingTextView);
        drawInductionLayout.removeAllViews();
        drawInductionLayout.addView(this.drawView);
        drawInductionLayout.invalidate();
    }

    /**
     * Takes effect only when the current sequence ends. The runner then plays the request sequence
     * with the reset status text.
     */
    public void resetAnimation() {
        requestReset();
    }

    public void setStopped() {
        this.stopped = true;
    }

    /**
     * Requires start() first, since drawView is created there. Levels arriving before the view is
     * ready, or empty ones, are ignored. Non-numeric text throws NumberFormatException.
     */
    public void setSoundLevel(String level) {
        if (!TextUtils.isEmpty(level) && this.drawView.isReady()) {
            this.soundLevel = Integer.parseInt(level);
        }
    }

    public void start() {
        setupViews();
        startAnimationThread();
        this.rootView.invalidate();
    }

    /**
     * needsStart stops a second loop from being submitted while one runs. The runner sets it back
     * when its loop exits.
     */
    private synchronized void startAnimationThread() {
        if (this.needsStart) {
            this.stopped = false;
            try {
                if (this.animationTask == null) {
                    this.animationTask = new AnimationRunner(this);
                }
                LogCatLog.d(LOG_TAG, "声波动画线程启动");
                this.animationFuture = this.executor.submit(this.animationTask);
            } catch (Exception e) {
                LogCatLog.d(LOG_TAG, "渲染声波动画线程启动失败");
            }
            this.needsStart = false;
        }
    }

    private void requestReset() {
        this.needsReset = true;
    }

    final void updateStatus(int frameIndex, boolean isReset) {
        if (isReset) {
            this.statusText.setText("收到支付请求");
        } else {
            this.statusText.setText("声波感应区");
        }
        this.drawView.currentFrame = frameIndex;
        this.drawView.invalidate();
    }

    // Maps the reported sound level to the number of frames of the matching animation.
    int levelToFrames(int soundLevel) {
        return soundLevel <= 50 ? this.drawView.getSilentFrameCount() :
                (soundLevel <= 50 || soundLevel > 150) ? (soundLevel <= 150 || soundLevel > 300) ?
                        (soundLevel <= 300 || soundLevel > 500) ? (soundLevel <= 500 || soundLevel > 900) ?
                                soundLevel > 900 ? this.drawView.getLoudestFrameCount() : 0 : this.drawView.getLoudFrameCount() : this.drawView.getMediumFrameCount() : this.drawView.getLowFrameCount() : this.drawView.getQuietFrameCount();
    }

    /**
     * The loop ends after its current 100 ms sleep, once it sees stopped.
     */
    public void stop() {
        this.stopped = true;
        if (this.drawView != null) {
            this.drawView.setStopped(true);
        }
        if (this.animationFuture != null) {
            this.animationFuture.cancel(true);
        }
    }
}
