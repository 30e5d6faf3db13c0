/*
 * Runs the soundwave animation loop on a worker thread, reading and writing SoundwaveAnimator's
 * package-private fields without locks. Every 100 ms, once the draw view is ready, it picks a new
 * frame sequence if the last one is spent, then posts one FrameTask per tick to the animator's
 * handler.
 */
package com.alipay.m.cashier.ui.logging;

import android.os.SystemClock;

class AnimationRunner implements Runnable {

    final SoundwaveAnimator animator;

    boolean resetting = false;

    AnimationRunner(SoundwaveAnimator soundwaveAnimator) {
        this.animator = soundwaveAnimator;
    }

    @Override
    public void run() {
        while (!this.animator.stopped) {
            SystemClock.sleep(100);
            if (this.animator.drawView.isReady()) {
                // A countdown of -1 means the sequence is spent. A pending reset wins over the
                // start sequence, which wins over the sound-level sequence.
                if (this.animator.frameCountdown == -1) {
                    if (this.animator.needsReset) {
                        this.resetting = true;
                        // Minus one because a frame is also posted at countdown 0: a count of 3
                        // gives countdown 2, 1, 0 and frame indices 0, 1, 2.
                        this.animator.frameCountdown = this.animator.drawView.getRequestFrameCount() - 1;
                        this.animator.needsReset = false;
                        this.animator.soundLevel = 0;
                    } else {
                        this.resetting = false;
                        if (this.animator.initialPhase) {
                            this.animator.frameCountdown = this.animator.drawView.getStartFrameCount() - 1;
                            this.animator.initialPhase = false;
                        } else {
                            // If levelToFrames returns 0, the countdown stays -1, nothing is
                            // posted and the choice is made again on the next tick.
                            this.animator.frameCountdown = this.animator.levelToFrames(this.animator.soundLevel) - 1;
                        }
                    }
                    this.animator.frameIndex = 0;
                }
                if (this.animator.frameCountdown != -1) {
                    this.animator.handler.post(new FrameTask(this));
                    this.animator.frameIndex++;
                    this.animator.frameCountdown--;
                }
            }
        }
        // Lets startAnimationThread submit this runner again once the loop has ended.
        this.animator.needsStart = true;
    }
}
