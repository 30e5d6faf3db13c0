/*
 * Runs on the animator's handler and passes the runner's current frame index and reset flag to
 * updateStatus.
 */
package com.alipay.m.cashier.ui.logging;

class FrameTask implements Runnable {

    final AnimationRunner runner;

    FrameTask(AnimationRunner animationRunner) {
        this.runner = animationRunner;
    }

    @Override
    public void run() {
        this.runner.animator.updateStatus(this.runner.animator.frameIndex, this.runner.resetting);
    }
}
